/*
 * Callback for the e-mail check during staff sign-up. It branches on the server's count of
 * accounts that use the typed e-mail, and every outcome ends with the progress dialog dismissed.
 */
package app.core;

import vh.frl.checman.CMApplication;
import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_03_UserIDPWInput;

/**
 * A taken e-mail opens the password form of the existing account; a free one is kept with the
 * password for the join request and the sign-up goes on.
 */
public class AuthEmailCallback implements ResultCallback<CountResponse> {

	final ActivityJoin_Staff_03_UserIDPWInput activity;

	public AuthEmailCallback(ActivityJoin_Staff_03_UserIDPWInput activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CountResponse response) {
		try {
			if (response.status == 1) {
				String email = ActivityJoin_Staff_03_UserIDPWInput.getEmailInput(activity).editText.getText().toString();
				// Only a total of exactly 1 counts as taken; 0 or any other count goes to the
				// new-account branch.
				if (response.total == 1) {
					ActivityJoin_Staff_03_UserIDPWInput.setPendingTextOf(activity, email);
					ActivityJoin_Staff_03_UserIDPWInput.openPreLoginFormOf(activity, true);
				} else {
					RegistrationRequest session = CMApplication.getInstance().getSession();
					// The session's name and phone fields carry the e-mail and password here.
					// setSession stores the changed object back on the application.
					session.name = email;
					session.phone = ActivityJoin_Staff_03_UserIDPWInput.getPwInput(activity).editText.getText().toString();
					CMApplication.getInstance().setSession(session);
					ActivityJoin_Staff_03_UserIDPWInput.goNextOf(activity);
				}
			} else {
				AlertToast.showErrorLong(activity, response.message);
			}
		} catch (Exception e) {
			// An exception is only printed, so the user sees no message. The finally below still
			// dismisses the dialog.
			e.printStackTrace();
		} finally {
			ActivityJoin_Staff_03_UserIDPWInput.getProgressDialog(activity).dismiss();
		}
	}

	@Override
	public void onFailure() {
		ActivityJoin_Staff_03_UserIDPWInput.getProgressDialog(activity).dismiss();
	}

}
