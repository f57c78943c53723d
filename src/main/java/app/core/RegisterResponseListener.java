/*
 * Handles the reply to a staff join request. Status 1 opens ActivityJoin_10_Complete, and any
 * other status shows the server's message. The activity's progress dialog is dismissed on every
 * path.
 */
package app.core;

import android.content.Intent;

import vh.frl.checman.activity.join.ActivityJoin_10_Complete;
import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_04_companyPositionInfo;

/**
 * A sent join request ends the sign-up on the completion screen; a manager approves it later.
 */
public class RegisterResponseListener implements ResultCallback<BaseResponse> {

	final ActivityJoin_Staff_04_companyPositionInfo activity;

	public RegisterResponseListener(ActivityJoin_Staff_04_companyPositionInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		// Exceptions are printed and not rethrown, so the finally block still dismisses the
		// dialog.
		try {
			if (response.status == 1) {
				activity.startActivity(new Intent(activity, ActivityJoin_10_Complete.class));
			} else {
				AlertToast.showErrorLong(activity, response.message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ActivityJoin_Staff_04_companyPositionInfo.getProgressDialog(activity).dismiss();
		}
	}

	@Override
	public void onFailure() {
		ActivityJoin_Staff_04_companyPositionInfo.getProgressDialog(activity).dismiss();
	}

}
