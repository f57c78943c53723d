/*
 * Checkbox tile whose framed background swaps between checked and unchecked resources. It also has
 * an icon, a title that can take a hint and padding, and an optional Category. It can be built in
 * code with each resource passed in, or from XML attributes; either way the resource fields must
 * be filled before initView applies them. initView registers a private listener as the base check
 * listener. From then on, each repaint swaps the frame background and forwards the state to the
 * listener set through setCheckBoxStokeListener.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vh.frl.checman.R;

public class StrokeCheckBox extends CustomCheckBox{
	private View rootView;
	private Category category;
	
	private int backgroundResId = 0;
	private int checkedBackgroundResId = 0;
	private int uncheckedBackgroundResId = 0;
	private int iconResId = 0;
	private int strokeMode = 0;
	/**
	 * Separate from the base class's radio value; here it is only passed on as the checked text
	 * color.
	 */
	private int radioValue = 0;
	private int textResId = 0;
	
	private View backgroundView;
	private CheckBoxStrokeListener strokeListener;
	
	public StrokeCheckBox(Context context) {
		super(context);
		initView(context);
	}
	
	public StrokeCheckBox(Context context, int checkedBackgroundResId, int uncheckedBackgroundResId, int iconResId, int strokeMode, int radioValue, int textResId, String title, String hint, int padding) {
		super(context);
		this.checkedBackgroundResId = checkedBackgroundResId;
		this.uncheckedBackgroundResId = uncheckedBackgroundResId;
		this.iconResId = iconResId;
		this.strokeMode = strokeMode;
		this.radioValue = radioValue;
		this.textResId = textResId;
		initView(context);
		
		if (title != null) {
			titleText.setText(title);
		}
		
		if (hint != null) {
			titleText.setHint(hint);
		}
		
		// A positive padding moves the title to the top left and pads it on all sides; 0 or less
		// keeps the layout's gravity.
		if (padding > 0) {
			titleText.setGravity(Gravity.TOP | Gravity.LEFT);
			titleText.setPadding(padding, padding, padding, padding);
		}
		setChecked(false);
	}

	public StrokeCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ButtonTypeCustomView);
		
		backgroundResId = ta.getResourceId(13, 0);
		checkedBackgroundResId = ta.getResourceId(11, 0);
		uncheckedBackgroundResId = ta.getResourceId(12, 0);
		iconResId = ta.getResourceId(9, 0);
		strokeMode = ta.getResourceId(10, 0);
		radioValue = ta.getResourceId(1, 0);
		textResId = ta.getResourceId(2, 0);
		
		// Called after the fields are read, because it applies them to the frame, the icon
		// visibility and setStateColors.
		initView(context);

		String title = ta.getString(0);
		if (title != null)	titleText.setText(title.toString());
		else 				titleText.setText("");
		
		int defaultSize = getResources().getDimensionPixelSize(R.dimen.fontSize_6);
		int textSize = ta.getDimensionPixelSize(4, defaultSize);
		// Unit 0 means pixels, matching what getDimensionPixelSize returns.
		titleText.setTextSize(0, textSize);
		
		String hint = ta.getString(5);
		if (hint != null) {
			titleText.setHint(hint);
		}
		
		int padding = ta.getDimensionPixelSize(18, 0);
		if (padding > 0) {
			titleText.setGravity(Gravity.TOP | Gravity.LEFT);
			titleText.setPadding(padding, padding, padding, padding);
		}

		if (backgroundResId > 0) {
			backgroundView.setBackgroundResource(backgroundResId);
		}
		
		ta.recycle();
		setChecked(false);
	}
	
	public void setCategory(Category category) {
		this.category = category;
	}
	
	public Category getCategory() {
		return category;
	}
	
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.widget_checkbox_icon_text_stroke, this, false);
		
		addView(rootView);
		
		// A no-op listener makes the root clickable. So after the touch listener returns false on
		// ACTION_DOWN, the root still consumes the gesture and receives the ACTION_UP that
		// toggles.
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { }
		});
		
		rootLayout = (RelativeLayout) rootView.findViewById(R.id.widgetCheckBoxIconTextStroke_RelativeLayout_root);
		imageView  = (ImageView) rootView.findViewById(R.id.widgetCheckBoxIconTextStroke_ImageView);
		titleText  = (TextView) rootView.findViewById(R.id.widgetCheckBoxIconTextStroke_TextView_title);
		backgroundView = rootView.findViewById(R.id.widgetCheckBoxIconTextStroke_View_click);
		
		rootLayout.setBackgroundResource(uncheckedBackgroundResId);
		if (strokeMode > 0 || iconResId > 0) imageView.setVisibility(View.VISIBLE);
		
		// The image background is strokeMode when unchecked and iconResId when checked; the text
		// color is textResId when unchecked and radioValue when checked.
		setStateColors(strokeMode, iconResId, textResId, radioValue);
		setChecked(false);
		super.attachTouchListener(rootView);
		// defaultListener is set by a field initializer, which runs before any constructor body,
		// so it is non-null here. The setChecked call above ran before this registration.
		super.setCheckBoxListener(defaultListener);
	}
	
	/**
	 * Removes both listeners, so touches no longer toggle, and clears the click view's background.
	 */
	public void disableClick() {
		rootView.setOnClickListener(null);
		rootView.setOnTouchListener(null);
		
		backgroundView.setBackgroundResource(0);
	}
	
	public void setCheckBoxStokeListener(CheckBoxStrokeListener l) {
		strokeListener = l;
	}
	
	private CheckBoxStrokeListener defaultListener = new CheckBoxStrokeListener() {
		@Override
		public void onStateChanged(boolean isChecked) {
			updateBackground(isChecked);
		}
	};
	
	@Override
	public void setOnClickListener(OnClickListener l) {
		rootView.setOnClickListener(l);
	}
	
	private void updateBackground(boolean isChecked){
		if (isChecked)	rootLayout.setBackgroundResource(checkedBackgroundResId);
		else			rootLayout.setBackgroundResource(uncheckedBackgroundResId); 

		if (strokeListener != null) {
			strokeListener.onStateChanged(isChecked);
		}
	}
}
