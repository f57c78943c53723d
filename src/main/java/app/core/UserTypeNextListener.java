/*
 * Next button handler on the sign-up user type step, which saves the chosen type and moves on
 * through one static activity call.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_01_UserType;

public class UserTypeNextListener implements View.OnClickListener {
	final ActivityJoin_01_UserType activity;

	public UserTypeNextListener(ActivityJoin_01_UserType activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityJoin_01_UserType.saveUserTypeAndNext(activity);
	}
}
