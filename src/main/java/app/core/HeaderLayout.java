/*
 * A header bar with left and right CustomTextButtons around a marquee title. When inflated from
 * XML, it reads the WriteButtonGroup attributes by index: 0 is the title, 1 and 2 are the left and
 * right text, 3 and 4 are the left and right type. A type from 1 to 5 picks one styling call on
 * the button and makes it visible. The views must be bound by initViews before the attributes are
 * applied, because the attribute handling writes into them.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import vh.frl.checman.R;

public class HeaderLayout extends LinearLayout {
	private Context context;
	public CustomTextButton leftButton, rightButton;
	public TextView titleText;
	/**
	 * Both default to -1 when the attribute is absent, which leaves that button untouched.
	 */
	private int leftButtonType, rightButtonType;
	
	public HeaderLayout(Context context){
		super(context);
		initViews(context);
	}
	
	public HeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		// Indices are positions in the styleable array, so reordering the attribute declaration
		// changes what each index reads.
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.WriteButtonGroup);
		this.leftButtonType = arr.getInteger(3, -1);
		this.rightButtonType = arr.getInteger(4, -1);
		
		String titleText = arr.getString(0);
		if(titleText != null){
			this.titleText.setText(titleText);
		}

		String leftButtonText = arr.getString(1);
		String rightButtonText = arr.getString(2);
		// A button is styled only if it has text and a positive type. Types 3 to 5 pass a null
		// second argument. Example: type 3 with text "Save" calls setTextRed("Save", null) and
		// shows the button. A type above 5 does nothing.
		if(leftButtonText != null && this.leftButtonType > 0){
			if(this.leftButtonType == 1){
				leftButton.setTextDisabled(leftButtonText);
				leftButton.setVisibility(View.VISIBLE);
			}else if(this.leftButtonType == 2){
				leftButton.setTextDisabledDarker(leftButtonText);
				leftButton.setVisibility(View.VISIBLE);
			}else if(this.leftButtonType == 3){
				leftButton.setTextRed(leftButtonText, null);
				leftButton.setVisibility(View.VISIBLE);
			}else if(this.leftButtonType == 4){
				leftButton.setTextBlue(leftButtonText, null);
				leftButton.setVisibility(View.VISIBLE);
			}else if(this.leftButtonType == 5){
				leftButton.setTextWhite(leftButtonText, null);
				leftButton.setVisibility(View.VISIBLE);
			}
		}
		
		// Mirrors the left-button branch for the right button using index 2 text and index 4 type.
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
		// Returns the TypedArray only after the last read from it.
		arr.recycle();
	}
	
	public void initViews(Context context){
		this.context = context;
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated unattached and then added, so the header view becomes this layout's child.
		View view = layoutInflater.inflate(R.layout.layout_header, this, false);
		addView(view);
		
		leftButton = (CustomTextButton)view.findViewById(R.id.layoutHeader_button_left);
		titleText = (TextView)view.findViewById(R.id.layoutHeader_TextView_title);
		// must be focused real time title
		titleText.setSelected(true);
		rightButton = (CustomTextButton)view.findViewById(R.id.layoutHeader_button_right);		
	}
	
	public void setLeftButtonOnClickListener(OnClickListener listener){
		leftButton.setOnClickListener(listener);
	}
	
	public void setRightButtonOnClickListener(OnClickListener listener){
		rightButton.setOnClickListener(listener);
	}
}
