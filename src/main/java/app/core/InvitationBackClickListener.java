/*
 * Click handler on the invitation sign-up step that sends the tap to the activity's onBackPressed,
 * as the Back key would.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_09_Invitation;

public class InvitationBackClickListener implements View.OnClickListener {
	final ActivityJoin_09_Invitation activity;

	public InvitationBackClickListener(ActivityJoin_09_Invitation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
