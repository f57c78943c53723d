/*
 * Handles the reply to creating the head office during sign-up. Status 1 passes the new location
 * id on, and this callback leaves the progress dialog open on that path. Any other status, or a
 * failed call, dismisses the dialog.
 */
package app.core;

import vh.frl.checman.activity.join.ActivityJoin_09_Invitation;

public class InvitationLocationCallback implements ResultCallback<LocationIdxResponse> {
	final ActivityJoin_09_Invitation activity;

	public InvitationLocationCallback(ActivityJoin_09_Invitation activity) {
		this.activity = activity;
	}

	/**
	 * With the head office created, the company is registered with its id.
	 */
	@Override
	public void onSuccess(LocationIdxResponse result) {
		if (result.status == 1) {
			ActivityJoin_09_Invitation.onSendInvitationResult(activity, result.locationIdx);
		} else {
			ActivityJoin_09_Invitation.getProgressDialog(activity).dismiss();
			AlertToast.showErrorLong(activity, result.message);
		}
	}

	@Override
	public void onFailure() {
		ActivityJoin_09_Invitation.getProgressDialog(activity).dismiss();
	}
}
