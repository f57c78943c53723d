package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vh.frl.checman.R;

/**
 * The Class CustomTextButton.
 * 
 */
public class CustomTextButton extends RelativeLayout {

	/** The disabled text. */
	TextView disabledText, redText, blueText, whiteText;
	
	/** The background layout. */
	public RelativeLayout root;
	
	/** The click box. */
	private View clickBox;
	
	/** The text. */
	private String text = "";

	/** The context. */
	Context context;

	/**
	 * Instantiates a new custom text button.
	 *
	 * @param context the context
	 */
	public CustomTextButton(final Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Instantiates a new custom text button.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	public CustomTextButton(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initView(context);

		// VHButtonGroup attribute 0 is the text and 1 the theme; themes 1 and 2 are not clickable,
		// 3 to 5 are clickable with no listener yet, and any other value, including the default 0,
		// hides every text and the click box.
		final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.VHButtonGroup);

		final String text = styledAttrs.getString(0);
		final int theme = styledAttrs.getInt(1, 0);
		styledAttrs.recycle();
		if (theme==1) {
			setTextDisabled(text);
		} else if (theme == 2) {
			setTextDisabledDarker(text);
		} else if (theme == 3) {
			setTextRed(text, null);
		} else if (theme == 4) {
			setTextBlue(text, null);
		} else if (theme == 5) {
			setTextWhite(text, null);
		} else {
			hideAllTexts();
			setClickable(false, null);
		}
		
	}

	/**
	 * Inits the view.
	 *
	 * @param context the context
	 */
	private void initView(final Context context) {
		this.context = context;
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.widget_button_text,this, false);
		// Inflated with attachToRoot false, so it must be added explicitly.
		addView(layout);

		root = (RelativeLayout) layout.findViewById(R.id.buttonText_LinearLayout_root);
		disabledText = (TextView) layout.findViewById(R.id.buttonText_TextView_disabled);
		redText = (TextView) layout.findViewById(R.id.buttonText_TextView_red);
		blueText = (TextView) layout.findViewById(R.id.buttonText_TextView_blue);
		whiteText = (TextView) layout.findViewById(R.id.buttonText_TextView_white);
		
		// Posted so the button's own layout params exist by the time they are copied to the inner
		// views.
		layout.post(new LayoutWidthSyncRunnable(this));

		clickBox = layout.findViewById(R.id.buttonText_View_clickBox);
		// A placeholder until setClickable or setOnClickListener replaces it.
		clickBox.setOnClickListener(new NoOpClickListener(this));
	}

	/**
	 * Sets the mininum width.
	 *
	 * @param view the view
	 * @param params the params
	 * @param mParams the m params
	 */
	public void setMininumWidth(final View view, final LayoutParams params, final ViewGroup.LayoutParams mParams) {
		view.setLayoutParams(params);
		// Only the width of mParams is used; for MATCH_PARENT or WRAP_CONTENT that width is a
		// negative constant, not a pixel size.
		view.setMinimumWidth(mParams.width);
	}

	/**
	 * Hide all texts.
	 */
	public void hideAllTexts() {
		disabledText.setVisibility(View.GONE); redText.setVisibility(View.GONE);
        blueText.setVisibility(View.GONE); whiteText.setVisibility(View.GONE);
	}


	/**
	 * Sets the text disabled.
	 *
	 * @param text the new text disabled
	 */
	public void setTextDisabled(final String text) {
		this.text = text;
		// Every text setter follows this order: store the text, hide all four texts, set
		// clickability, then show one text view, so only one variant is visible at a time.
		hideAllTexts(); setClickable(false, null);
		disabledText.setText(text); disabledText.setVisibility(View.VISIBLE);
		
	}
	public void setTextDisabledDarker(final String text) {
		this.text = text;
		hideAllTexts(); setClickable(false, null);
		disabledText.setText(text); disabledText.setVisibility(View.VISIBLE);
		// The darker look reuses disabledText with a gray background; no other setter here changes
		// that background.
		disabledText.setBackgroundResource(R.drawable.button_small_gray);
	}
	
	/**
	 * Sets the text red.
	 *
	 * @param text the text
	 * @param listener the listener
	 */
	public void setTextRed(final String text, final OnClickListener listener) {
		this.text = text;
		// A null listener still makes the click box visible, as the theme path in the constructor
		// does.
		hideAllTexts(); setClickable(true, listener);
		redText.setText(text); redText.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Sets the text blue.
	 *
	 * @param text the text
	 * @param listener the listener
	 */
	public void setTextBlue(final String text, final OnClickListener listener) {
		this.text = text;
		hideAllTexts(); setClickable(true, listener);
		blueText.setText(text); blueText.setVisibility(View.VISIBLE);
		
	}

	/**
	 * Sets the text white.
	 *
	 * @param text the text
	 * @param listener the listener
	 */
	public void setTextWhite(final String text, final OnClickListener listener) {
		this.text = text;
		hideAllTexts(); setClickable(true, listener);
		whiteText.setText(text); whiteText.setVisibility(View.VISIBLE);
		
	}

	/**
	 * Sets the clickable.
	 *
	 * @param makeClickable the make clickable
	 * @param listener the listener
	 */
	public void setClickable(final boolean makeClickable, final OnClickListener listener) {

		if (makeClickable) {
			clickBox.setVisibility(View.VISIBLE);
			clickBox.setOnClickListener(listener);
		} else {
			clickBox.setVisibility(View.GONE);
			// A disabled button hides its click box and drops its listener.
			clickBox.setOnClickListener(null);
		}
	}

	/**
	 * Gets the text.
	 *
	 * @return the text
	 */
	public String getText() { return text; }

	/**
	 * Sets the text.
	 *
	 * @param text the new text
	 */
	public void setText(final String text) {
		this.text = text;
		
		// All four views get the text; visibility and clickability are left as they are.
		disabledText.setText(text);
        redText.setText(text);
        blueText.setText(text);
        whiteText.setText(text);
	}

	/**
	 * Sets the on click listener.
	 *
	 * @param listener the new on click listener
	 */
	@Override
	public void setOnClickListener(final OnClickListener listener) {
		// The click box only receives clicks while visible, that is after setClickable(true, ...)
		// or a clickable text setter.
		clickBox.setOnClickListener(listener);
	}

}
