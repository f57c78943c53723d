/*
 * Handles the staff code check. A status of 1 starts a fresh session from CMApplication, fills it
 * with user number 3, sort order 1 and the response's id, name and order, stores it and opens the
 * ID and password screen. Any other status shows the response message as a long error toast.
 */
package app.core;

import android.content.Intent;

import vh.frl.checman.CMApplication;
import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_01_Code;
import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_03_UserIDPWInput;

public class StaffLoginCallback implements ResultCallback<RecordResponse> {

	final ActivityJoin_Staff_01_Code activity;

	public StaffLoginCallback(ActivityJoin_Staff_01_Code activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(RecordResponse response) {
		try {
			if (response.status == 1) {
				RegistrationRequest session = CMApplication.getInstance().renewSession();
				session.userNo = 3;
				session.sortOrder = 1;
				session.result = response.id;
				session.email = response.name;
				session.version = response.order;
				CMApplication.getInstance().setSession(session);

				Intent intent = new Intent(activity, ActivityJoin_Staff_03_UserIDPWInput.class);
				this.activity.startActivity(intent);
			} else {
				AlertToast.showErrorLong(activity, response.message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The progress dialog is dismissed after success, an error status or a caught
			// exception, and onFailure dismisses it as well.
			ActivityJoin_Staff_01_Code.getProgressDialog(this.activity).dismiss();
		}
	}

	@Override
	public void onFailure() {
		ActivityJoin_Staff_01_Code.getProgressDialog(this.activity).dismiss();
	}

}
