/*
 * Compound button made of an icon, two overlapping captions and a transparent click area on top,
 * built from one inflated layout and configured from XML attributes. The type attribute decides
 * which caption is visible. Text, color and size are always written to both captions, so either
 * one can be shown. Clicks are routed to the click area instead of this layout.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vh.frl.checman.R;

/**
 * 버튼 타입
 * button_type_1 : white text
 * button_type_2 : gray text
 */
public class IconTextButton extends RelativeLayout {
	
	private Context context;
	private final int typeNormal = 1;
	private final int typeAlt 	 = 2;
	
	
	private View clickBox;
	public LinearLayout rootLayout;
	
	public TextView whiteText;
	public TextView grayText;
	
	public ImageView icon;
	
	
	public IconTextButton(Context context) {
		super(context);
		this.context = context;
		initViews(context);
	}

	public IconTextButton(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews(context);
		
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ButtonTypeCustomView);
		
		int defaultSize = getResources().getDimensionPixelSize(R.dimen.fontSize_6);
		// Styleable index 3 picks the caption: 2 shows the gray one, and any other value, or a
		// missing attribute, shows the white one.
		int type = ta.getInt(3, typeNormal);
		if (type == typeAlt) {
			grayText.setVisibility(View.VISIBLE);
		} else {
			whiteText.setVisibility(View.VISIBLE);
		}
		// Unit 0 is pixels, so the size read from index 4 is applied without further scaling.
		setTextSizeInternal(0, ta.getDimensionPixelSize(4, defaultSize));
		
		//background must be drawable resId
		int back = ta.getResourceId(8, 0);
		if (back != 0) {
			rootLayout.setBackgroundResource(back);
		}
		
		int iconId = ta.getResourceId(7, 0);
		if (iconId != 0) {
			icon.setImageResource(iconId);
			icon.setVisibility(View.VISIBLE);
		}
		
		// Only a color resource reference works here. getResourceId returns 0 for a raw color
		// value, which leaves the text color unchanged.
		int textColor = ta.getResourceId(1, 0);
		if (textColor != 0) {
			setColor(context.getResources().getColor(textColor));
		}
		
		String text = ta.getString(0);
		if (text != null) {
			setText(text.toString());
		} 
		
		ta.recycle();
	}

	
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.widget_image_button_icon_text, this, false);
		
		addView(viewLayout);
		rootLayout 	 = (LinearLayout) viewLayout.findViewById(R.id.widgetImageButtonIconText_LinearLayout_root);
		//match the inner root layout to this view's size
		viewLayout.post(new Runnable() {
		    @Override
		    public void run() {
		    	// Runs after the current UI message, so getLayoutParams() must by then return
		    	// params from a parent. Width and height may be MATCH_PARENT or WRAP_CONTENT
		    	// constants as well as pixels.
		    	RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(getLayoutParams().width, getLayoutParams().height);
		    	rootLayout.setLayoutParams(param);
		        rootLayout.postInvalidate(); 
		    }
		});
		
		
		whiteText 	 = (TextView)  viewLayout.findViewById(R.id.widgetImageButtonIconText_TextView_white);
		grayText  	 = (TextView)  viewLayout.findViewById(R.id.widgetImageButtonIconText_TextView_gray_whiteShadow);
		icon 		 = (ImageView) viewLayout.findViewById(R.id.widgetImageButtonIconText_ImageView);
		clickBox     = (View) viewLayout.findViewById(R.id.widgetImageButtonIconText_View_clickBox);
		// An empty listener makes the click area clickable from the start, so it consumes taps
		// over the button before a real listener is set.
		clickBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	}
		});
		
	}
	
	private void setTextSizeInternal(int unit, int size) {
		whiteText.setTextSize(unit, size);
		grayText.setTextSize(unit, size);
	}
	
	public void setText(String text) {
		// Concatenating with an empty string shows a null argument as the text "null".
		whiteText.setText("" + text);
		grayText.setText("" + text);
	}
	
	public void setColor(int color) {
		whiteText.setTextColor(color);
		grayText.setTextColor(color);
	}
	
	public void setIcon(int resId) {
		icon.setImageResource(resId);
		icon.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hiding the area with GONE lets taps reach the views below it.
	 */
	public void setClickable(boolean isClickable, OnClickListener lis) {
		if (isClickable) {
			clickBox.setVisibility(View.VISIBLE);
			clickBox.setOnClickListener(lis);
		} else {
			clickBox.setVisibility(View.GONE);
			clickBox.setOnClickListener(null);
		}
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		clickBox.setOnClickListener(l);
	}
}
