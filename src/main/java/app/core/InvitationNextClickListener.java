/*
 * Click handler for the invitation step's next button; it asks the activity to start sending the
 * invitation.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_09_Invitation;

public class InvitationNextClickListener implements View.OnClickListener {
	final ActivityJoin_09_Invitation activity;

	public InvitationNextClickListener(ActivityJoin_09_Invitation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityJoin_09_Invitation.triggerSendInvitation(activity);
	}
}
