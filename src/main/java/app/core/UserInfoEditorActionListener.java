/*
 * Keyboard action handler on the staff e-mail and password form: Done calls the same proceedOf
 * method as the Next button.
 */
package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_03_UserIDPWInput;

public class UserInfoEditorActionListener implements TextView.OnEditorActionListener {

	final ActivityJoin_Staff_03_UserIDPWInput activity;

	public UserInfoEditorActionListener(ActivityJoin_Staff_03_UserIDPWInput activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Done submits; proceed validates the form first.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			ActivityJoin_Staff_03_UserIDPWInput.proceedOf(this.activity);
		}
		// Returning false leaves the action unconsumed, so the keyboard's default Done behavior
		// still runs.
		return false;
	}

}
