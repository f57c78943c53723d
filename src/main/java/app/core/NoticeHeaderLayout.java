/*
 * A header variant whose left side is a plain ImageView rather than a text button. It uses the
 * same WriteButtonGroup attributes and indices as HeaderLayout, but only the title and the right
 * button are configured from them. Views are bound in initViews before the attributes are applied.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vh.frl.checman.R;

public class NoticeHeaderLayout extends LinearLayout {
	private Context context;
	/**
	 * Found under the same id that HeaderLayout uses for its left button.
	 */
	public ImageView leftImage;
	public CustomTextButton rightButton;
	public TextView titleText;
	private int leftButtonType, rightButtonType;
	
	public NoticeHeaderLayout(Context context){
		super(context);
		initViews(context);
	}
	
	public NoticeHeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.WriteButtonGroup);
		// Defaults to -1 when absent; a type of 0 or less leaves the right button as the layout
		// defines it.
		this.leftButtonType = arr.getInteger(3, -1);
		this.rightButtonType = arr.getInteger(4, -1);
		
		String titleText = arr.getString(0);
		if(titleText != null){
			this.titleText.setText(titleText);
		}

		arr.getString(1);
		String rightButtonText = arr.getString(2);
		
		// The right button gets one of five stylings, types 1 to 5, and becomes visible. Missing
		// text or any other type leaves it untouched.
		if(rightButtonText != null && rightButtonType > 0){
			if(this.rightButtonType == 1){
				rightButton.setTextDisabled(rightButtonText);
				rightButton.setVisibility(View.VISIBLE);
			}else if(this.rightButtonType == 2){
				rightButton.setTextDisabledDarker(rightButtonText);
				rightButton.setVisibility(View.VISIBLE);
			}else if(this.rightButtonType == 3){
				rightButton.setTextRed(rightButtonText, null);
				rightButton.setVisibility(View.VISIBLE);
			}else if(this.rightButtonType == 4){
				rightButton.setTextBlue(rightButtonText, null);
				rightButton.setVisibility(View.VISIBLE);
			}else if(this.rightButtonType == 5){
				rightButton.setTextWhite(rightButtonText, null);
				rightButton.setVisibility(View.VISIBLE);
			}
		}		
		// Released after the final attribute read.
		arr.recycle();
	}
	
	public void initViews(Context context){
		this.context = context;
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The notice-list header layout is inflated unattached and then added as the only child.
		View view = layoutInflater.inflate(R.layout.layout_header_notice_list, this, false);
		addView(view);
		
		leftImage = (ImageView)view.findViewById(R.id.layoutHeader_button_left);
		titleText = (TextView)view.findViewById(R.id.layoutHeader_TextView_title);
		// must be focused real time title
		titleText.setSelected(true);
		rightButton = (CustomTextButton)view.findViewById(R.id.layoutHeader_button_right);		
	}
	
	public void setLeftButtonOnClickListener(OnClickListener listener){
		// The left click listener goes on the image, since there is no left button here.
		leftImage.setOnClickListener(listener);
	}
	
	public void setRightButtonOnClickListener(OnClickListener listener){
		rightButton.setOnClickListener(listener);
	}
}
