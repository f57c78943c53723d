/*
 * Starts sending the invitation on click by calling the activity's static invokeSendInvitation;
 * the state for sending is kept in that activity.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityUtilAddEmployees_Invitation;

public class InvitationSubmitListener implements View.OnClickListener {
	final ActivityUtilAddEmployees_Invitation activity;
	
	public InvitationSubmitListener(ActivityUtilAddEmployees_Invitation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityUtilAddEmployees_Invitation.invokeSendInvitation(this.activity);
	}
}
