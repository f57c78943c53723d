/*
 * Handles the reply to registering the company. The progress dialog is dismissed first in every
 * case. Status 1 then moves on to the completion step, and any other status shows the server's
 * message.
 */
package app.core;

import vh.frl.checman.activity.join.ActivityJoin_09_Invitation;

public class InvitationRegisterCallback implements ResultCallback<BaseResponse> {
	final ActivityJoin_09_Invitation activity;

	public InvitationRegisterCallback(ActivityJoin_09_Invitation activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse result) {
		ActivityJoin_09_Invitation.getProgressDialog(activity).dismiss();
		if (result.status == 1) {
			ActivityJoin_09_Invitation.proceedToComplete(activity);
		} else {
			AlertToast.showErrorLong(activity, result.message);
		}
	}

	@Override
	public void onFailure() {
		ActivityJoin_09_Invitation.getProgressDialog(activity).dismiss();
	}
}
