/*
 * Back button on the sign-up user info step, passing the tap to the activity's own back-press
 * handling.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_03_UserInfo;

public class UserInfoBackListener implements View.OnClickListener {
	final ActivityJoin_03_UserInfo activity;

	public UserInfoBackListener(ActivityJoin_03_UserInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
