package app.core;

import android.view.View;

import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_03_UserIDPWInput;

/**
 * "I already have an account": opens the password form for the e-mail typed so far.
 */
public class LoginButtonClickListener implements View.OnClickListener {

	final ActivityJoin_Staff_03_UserIDPWInput activity;

	public LoginButtonClickListener(ActivityJoin_Staff_03_UserIDPWInput activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityJoin_Staff_03_UserIDPWInput.setPendingTextOf(activity,
				ActivityJoin_Staff_03_UserIDPWInput.getEmailInput(activity).editText.getText().toString());
		ActivityJoin_Staff_03_UserIDPWInput.openPreLoginFormOf(activity, false);
	}

}
