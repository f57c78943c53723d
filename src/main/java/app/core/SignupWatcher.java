/*
 * Text watcher for the sign-up user info form: after each edit it asks the activity to recompute
 * the Next button. The before and during hooks do nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.activity.join.ActivityJoin_03_UserInfo;

public class SignupWatcher implements TextWatcher {
	final ActivityJoin_03_UserInfo activity;

	public SignupWatcher(ActivityJoin_03_UserInfo activity) {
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
		ActivityJoin_03_UserInfo.updateNextButton(activity);
	}
}
