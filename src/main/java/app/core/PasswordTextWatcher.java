/*
 * Text watcher for the password change form. After each edit it calls updateDoneButton, which
 * refreshes the done button, and it ignores the boolean that call returns.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.activity.util.ActivityChangePasssword;

/**
 * Re-validates the three password fields as they are typed.
 */
public class PasswordTextWatcher implements TextWatcher {
	final ActivityChangePasssword activity;

	public PasswordTextWatcher(ActivityChangePasssword activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		ActivityChangePasssword.updateDoneButton(activity);
	}
}
