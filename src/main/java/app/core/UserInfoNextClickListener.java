/*
 * Next button handler on the staff e-mail and password form. It shares proceedOf with the keyboard
 * Done action, so both paths behave alike.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_03_UserIDPWInput;

public class UserInfoNextClickListener implements View.OnClickListener {

	final ActivityJoin_Staff_03_UserIDPWInput activity;

	public UserInfoNextClickListener(ActivityJoin_Staff_03_UserIDPWInput activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityJoin_Staff_03_UserIDPWInput.proceedOf(this.activity);
	}

}
