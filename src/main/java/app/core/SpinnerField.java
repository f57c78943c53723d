package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vh.frl.checman.R;

/**
 * The Class SpinnerField.
 * 
 */
public class SpinnerField extends RelativeLayout {

	/** The section text. */
	private TextView sectionText;
	
	/** The section icon. */
	private ImageView sectionIcon;
	
	/** The spinner icon loader. */
	private ImageLoader2 spinnerIconLoader;
	
	/** The root. */
	public RelativeLayout root;
	
	/** The header. */
	public TextView header;
	
	/** The has data. */
	private boolean hasData = false;

	/** The selected index. */
	public int selectedIndex = -1;
	
	/** The click box. */
	private View clickBox;

	/**
	 * Instantiates a new spinner field.
	 *
	 * @param context the context
	 */
	public SpinnerField(final Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Instantiates a new spinner field.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	public SpinnerField(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		
	}

	/**
	 * Inits the view.
	 *
	 * @param context the context
	 */
	private void initView(final Context context) {
		// One loader per field, created before inflation so an icon URL can be shown right after
		// construction.
		spinnerIconLoader = new ImageLoader2(context);
		
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.widget_spinner,this, false);
		addView(layout);

		root = (RelativeLayout) layout.findViewById(R.id.widgetSpinner_RelativeLayout_root);
		header = (TextView) layout.findViewById(R.id.widgetSpinner_TextView_header);
		sectionText = (TextView) layout.findViewById(R.id.widgetSpinner_TextView_section);
		sectionIcon = (ImageView) layout.findViewById(R.id.widgetSpinner_ImageView_section);

		clickBox = layout.findViewById(R.id.widgetSpinner_View_clickBox);
		// A placeholder; setOnClickListener replaces it on the click box.
		clickBox.setOnClickListener(new SpinnerClickListener(this));
	}

	/**
	 * Sets the inits the text.
	 *
	 * @param text the new inits the text
	 */
	public void setInitText(final String text) { hasData = false; sectionText.setText(text); }
	
	/**
	 * Sets the spinner data.
	 *
	 * @param text the text
	 * @param index the index
	 */
	public void setSpinnerData(final String text, final int index) { selectedIndex = index; setSpinnerData(text); }
	
	/**
	 * Sets the spinner data.
	 *
	 * @param text the text
	 */
	public void setSpinnerData(final String text) { hasData = true; sectionText.setText(text); }
	
	/**
	 * Sets the spinner data.
	 *
	 * @param text the text
	 * @param iconURL the icon url
	 */
	public void setSpinnerData(final String text, final String iconURL) {
		// Data setters mark a real selection, so getSelectedText returns the shown text instead of
		// null, as it does after setInitText. The icon becomes visible and stays so for later
		// text-only calls.
		hasData = true;
		sectionText.setText(text); sectionIcon.setVisibility(View.VISIBLE);
		spinnerIconLoader.displayImage(iconURL, sectionIcon);
	}

	/**
	 * Gets the selected text.
	 *
	 * @return the selected text
	 */
	public String getSelectedText() { if (hasData) { return sectionText.getText().toString(); } return null; }

	/**
	 * Sets the on click listener.
	 *
	 * @param listener the new on click listener
	 */
	@Override
	public void setOnClickListener(final OnClickListener listener) {
		// Clicks, focus and clickability are all forwarded to the inner click box, not applied to
		// this layout.
		clickBox.setOnClickListener(listener);
	}
	
	@Override
    public void setFocusable(final boolean focus) {
        // This layout's own focusable state is left as it was.
        clickBox.setFocusable(focus);
    }
	
	@Override
	public void setClickable(final boolean clickable) {
		clickBox.setClickable(clickable);
	}
}
