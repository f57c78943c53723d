package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vh.frl.checman.R;

/**
 * The Class DeletableEditText.
 * 
 */
public class DeletableEditText extends RelativeLayout {

	/** The edit text. */
	public EditText editText;
	
	/** The text changed listener. */
	TextChangeListener textChangedListener;
	
	/** The delete button. */
	public RelativeLayout deleteButton;
	
	/** The delete hidden. */
	boolean deleteHidden = false;
	
	/** The click box. */
	private View clickBox;
	
	/** The background. */
	private LinearLayout background;

	
	
	/**
	 * Named values compared against the integer attributes read in the two-argument constructor;
	 * firstIndex and oneIndex are both 1.
	 */
	private final int firstIndex=1, secondIndex=2, thirdIndex=3, fourthIndex=4;
	private final int zeroIndex=0, oneIndex=1;
	private static int lastEditTextId = 0;

	/**
	 * Hide delete button.
	 */
	public void hideDeleteButton() {
		// Setting the flag alone does not hide the button; the attribute at index 1 sets only the
		// flag.
		deleteHidden = true;
		deleteButton.setVisibility(View.GONE);
	}

	/**
	 * Sets the on text changed listener.
	 *
	 * @param listener the new on text changed listener
	 */
	public void setOnTextChangedListener(final TextChangeListener listener) {
		textChangedListener = listener;
	}

	/**
	 * Instantiates a new deletable edit text.
	 *
	 * @param context the context
	 */
	public DeletableEditText(final Context context) {

		super(context);
		initView(context);

	}

	/**
	 * Instantiates a new deletable edit text.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	public DeletableEditText(final Context context, final AttributeSet attrs) {

		super(context, attrs);
		initView(context);
		
		// Attributes are read by position in EditTextDelete: 0 hint, 1 delete hidden, 2 typeface
		// style, 3 input type, 4 text size, 5 padding.
		final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.EditTextDelete);
		String hint = styledAttrs.getString(0);
		
		if (hint != null) { editText.setHint(hint); }
		
		// -1 marks a missing size, which keeps the size from the layout.
		int textSize = styledAttrs.getDimensionPixelSize(4, -1);
		// The value is already in pixels, hence COMPLEX_UNIT_PX rather than the default sp unit.
		if (textSize != -1) { editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize); }
		
		// 2, 3 and 4 select bold, italic and bold-italic; any other value, including the default
		// 1, gives normal.
		int enterType = styledAttrs.getInteger(2, oneIndex);
		if (enterType == secondIndex) {
			editText.setTypeface(null, Typeface.BOLD);
		} else if (enterType == thirdIndex) {
			editText.setTypeface(null, Typeface.ITALIC);
		} else if (enterType == fourthIndex) {
			editText.setTypeface(null, Typeface.BOLD_ITALIC);
		} else { editText.setTypeface(null, Typeface.NORMAL); }
		
		int inputType = styledAttrs.getInteger(3, zeroIndex);
		// Only 1 changes the input type, to masked password text; the default 0 keeps the layout's
		// type.
		if (inputType==oneIndex) { editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); }
		
		deleteHidden = styledAttrs.getBoolean(1,false);
		
		int padding = styledAttrs.getDimensionPixelSize(5, 0);
		// Zero or missing padding leaves gravity and padding as inflated; a positive value pads
		// all four sides and anchors text top-left.
		if (padding>0) {
			editText.setGravity(Gravity.LEFT | Gravity.TOP);
			editText.setPadding(padding, padding, padding, padding);
		}
		
		// The TypedArray is recycled only after the last attribute is read.
		styledAttrs.recycle();
		
	}

	/**
	 * Inits the view.
	 *
	 * @param context the context
	 */
	private void initView(final Context context) {

		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.widget_edittext_delete,
				this, false);

		// Inflated with attachToRoot false, so it must be added explicitly.
		addView(layout);

		
		background = (LinearLayout) layout.findViewById(R.id.widgetEditTextDelete_LinearLayout_bg);
		clickBox = layout.findViewById(R.id.widgetEditTextDelete_View_clickBox);
		editText = (EditText) layout
				.findViewById(R.id.widgetEditTextDelete_EditText);
		try {
			// Each instance takes the next number of a counter (View.generateViewId needs API 17),
			// so separate instances never share an id or the layout's id.
			this.editText.setId(++lastEditTextId);
		} catch (final Exception e) {
			e.printStackTrace();
		}

		deleteButton = (RelativeLayout) layout
				.findViewById(R.id.widgetEditTextDelete_RelativeLayout_delete);
		deleteButton.setOnClickListener(new ClearTextClickListener(this));
		editText.addTextChangedListener(new DeletableTextWatcher(this));
		
	}

	
	/**
	 * Sets the BG image.
	 *
	 * @param resource the new BG image
	 */
	public void setBGImage(final int resource) {
		background.setBackgroundResource(resource);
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
			clickBox.setOnClickListener(null);
		}
	}

	/**
	 * Sets the on click listener.
	 *
	 * @param listener the new on click listener
	 */
	@Override
	public void setOnClickListener(final OnClickListener listener) {
		clickBox.setOnClickListener(listener);
	}
}
