/*
 * Shows a row of step icons inside an inflated inner layout, with the first progress icons
 * selected and the rest unselected. The XML constructor reads progress and max from the
 * CustomProgressChecman attributes, and setMaxProgress rebuilds the row at runtime; both rely on
 * init having set progressRoot.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import vh.frl.checman.R;

public class StepProgressView extends LinearLayout {
	
	private LinearLayout progressRoot;
	private Context context;
	
	public StepProgressView(Context context) {
		super(context);
		init(context);
	}

	public StepProgressView(Context context, AttributeSet attrs){
		super(context, attrs);
		
		init(context);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressChecman);
		// Attributes are read by styleable index; progress defaults to 0 and max to 6, giving six
		// unselected icons when neither is set.
		int progress = a.getInt(0, 0);
		int maxProgress = a.getInt(1, 6);
		
		for(int i = 0; i < maxProgress; i++){
			ImageView imageView = new ImageView(context);
			LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(layoutParams);
			// With progress 2 and max 4, indexes 0 and 1 are selected and 2 and 3 unselected;
			// progress above max selects all of them.
			if(i < progress) {
				imageView.setImageResource(R.drawable.join_icon_step_selected);
			} else  {
				imageView.setImageResource(R.drawable.join_icon_step_unselected);
			}
			progressRoot.addView(imageView);
		}
		
		a.recycle();
	}

	private void init(Context context){
		this.context = context;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with attachToRoot false and then added explicitly, so rootView is the inflated
		// layout rather than this view.
		View rootView = layoutInflater.inflate(R.layout.widget_progress_checman, this, false);
		this.addView(rootView);
		progressRoot = (LinearLayout) rootView.findViewById(R.id.wedgetProgressChecman_LinearLayout_root);
	}

	public void setMaxProgress(int max, int progress) {
		// Existing icons are removed first, so repeated calls replace the row instead of appending
		// to it.
		progressRoot.removeAllViews();
		for (int i = 0; i < max; i++) {
			ImageView imageView = new ImageView(context);
			LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(layoutParams);
			if (i < progress) {
				imageView.setImageResource(R.drawable.join_icon_step_selected);
			} else {
				imageView.setImageResource(R.drawable.join_icon_step_unselected);
			}
			progressRoot.addView(imageView);
		}
	}
}
