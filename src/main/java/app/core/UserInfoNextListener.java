/*
 * Next button handler on the sign-up user info step, which starts the sign-up submission through
 * the activity's static submitSignup.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_03_UserInfo;

public class UserInfoNextListener implements View.OnClickListener {
	final ActivityJoin_03_UserInfo activity;

	public UserInfoNextListener(ActivityJoin_03_UserInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityJoin_03_UserInfo.submitSignup(activity);
	}
}
