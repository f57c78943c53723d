/*
 * Text watcher attached to the staff e-mail and password fields. afterTextChanged has the activity
 * refresh its Next button, while the before and during hooks do nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_03_UserIDPWInput;

/**
 * Re-checks the e-mail and password form after every edit.
 */
public class UserInfoTextWatcher implements TextWatcher {

	final ActivityJoin_Staff_03_UserIDPWInput activity;

	public UserInfoTextWatcher(ActivityJoin_Staff_03_UserIDPWInput activity) {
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
		ActivityJoin_Staff_03_UserIDPWInput.refreshNextButtonOf(this.activity);
	}

}
