package app.core;

import android.view.View;

/**
 * Clears the text of a {@link DeletableEditText} when clicked.
 */
class ClearTextClickListener implements View.OnClickListener {

	/** The view whose text is cleared. */
	final DeletableEditText deletableEditText;
	
	/**
	 * Instantiates a new clear text click listener.
	 *
	 * @param deletableEditText the view whose text is cleared
	 */
	ClearTextClickListener(final DeletableEditText deletableEditText) {
		this.deletableEditText = deletableEditText;
	}

	@Override
	public void onClick(final View v) {
		// An empty string, not null, is set; the text watcher added in initView sees this like any
		// other edit.
		this.deletableEditText.editText.setText("");
	}
}
