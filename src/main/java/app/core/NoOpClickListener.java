package app.core;

import android.view.View;

/**
 * Click listener of a {@link CustomTextButton}'s click box that does nothing.
 */
class NoOpClickListener implements View.OnClickListener {

	/** The button. */
	final CustomTextButton button;
	
	/**
	 * Instantiates a new no op click listener.
	 *
	 * @param button the button
	 */
	NoOpClickListener(final CustomTextButton button) {
		// Setting any listener makes the click box clickable, so taps stop there even though
		// nothing happens.
		this.button = button;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(final View v) { /* Consumes the click without doing anything */ }
}
