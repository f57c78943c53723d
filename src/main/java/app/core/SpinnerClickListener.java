package app.core;

import android.view.View;

/**
 * Default click listener of a {@link SpinnerField}'s click box; does nothing.
 */
class SpinnerClickListener implements View.OnClickListener {

	/** The spinner field. */
	final SpinnerField spinnerField;
	
	/**
	 * Instantiates a new spinner click listener.
	 *
	 * @param spinnerField the spinner field
	 */
	SpinnerClickListener(final SpinnerField spinnerField) {
		// onClick does nothing; SpinnerField.setOnClickListener replaces this on the click box.
		this.spinnerField = spinnerField;
	}

    @Override
    public void onClick(final View v) {}
}
