/*
 * Keeps a DeletableEditText's delete button and change listener in step with whether the field is
 * empty, reading the edit text's fields directly after each change.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the delete button while a {@link DeletableEditText} holds text, and tells its listener.
 */
class DeletableTextWatcher implements TextWatcher {

	final DeletableEditText deletableEditText;

	DeletableTextWatcher(final DeletableEditText deletableEditText) {
		this.deletableEditText = deletableEditText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		boolean empty = s.length() == 0;
		// With deleteHidden set, the button's visibility is left alone, but the listener below is
		// still told.
		if (!deletableEditText.deleteHidden) {
			deletableEditText.deleteButton.setVisibility(empty ? View.GONE : View.VISIBLE);
		}
		if (deletableEditText.textChangedListener != null) {
			// An edit that empties the field, e.g. deleting its last character, reports
			// onTextCleared instead of onTextChanged.
			if (empty) {
				deletableEditText.textChangedListener.onTextCleared();
			} else {
				deletableEditText.textChangedListener.onTextChanged();
			}
		}
	}
}
