/*
 * Checkbox widget with an image, a title and a framed background, configured from XML attributes
 * and driven by the shared touch and state handling. The attribute constructor reads the
 * resources, hands them to setStateColors and paints the unchecked look.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vh.frl.checman.R;

public class ImageTextCheckBox extends CustomCheckBox{
	private View rootView;
	
	private RelativeLayout checkBoxBg;
	
	private int selectedResId	   = 0;
	private int backgroundResId    = 0;
	private int iconResId		   = 0;
	private int textResId 		   = 0;
	
	/**
	 * Without attributes, no state resources are stored and setChecked is not called, so the look
	 * stays as inflated until a touch first repaints it.
	 */
	public ImageTextCheckBox(Context context) {
		super(context);
		initView(context);
	}

	public ImageTextCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ButtonTypeCustomView);
		selectedResId 	   = ta.getResourceId(9, 0);
		backgroundResId    = ta.getResourceId(10, 0);
		iconResId		   = ta.getResourceId(1, 0);
		textResId 		   = ta.getResourceId(2, 0);
		
		String title = ta.getString(0);
		if (title != null)	titleText.setText(title.toString());
		
		// A missing attribute leaves backgroundResId at 0, which clears the frame background.
		checkBoxBg.setBackgroundResource(backgroundResId);
		
		ta.recycle();
		
		// Unchecked uses image background 0, which clears it. The value read into textResId is the
		// unchecked text color, and the value read into iconResId is the checked one.
		setStateColors(0, selectedResId, textResId, iconResId);
		setChecked(false);
	}
	
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.widget_checkbox_image_text, this, false);
		
		addView(rootView);
		
		imageView  = (ImageView) rootView.findViewById(R.id.widgetCheckboxImageText_ImageView);
		titleText  = (TextView) rootView.findViewById(R.id.widgetCheckboxImageText_TextView);
		checkBoxBg = (RelativeLayout) rootView.findViewById(R.id.widgetCheckboxImageText_RelativeLayout_checkBoxBg);
		
		super.attachTouchListener(rootView);
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) {
		rootView.setOnClickListener(l);
	}

}
