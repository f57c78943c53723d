package app.core;

import vh.frl.checman.activity.join.ActivityJoin_03_UserInfo;

public class SignupCallback implements ResultCallback<CountResponse> {
	final ActivityJoin_03_UserInfo activity;

	public SignupCallback(ActivityJoin_03_UserInfo activity) {
		this.activity = activity;
	}

	/**
	 * exist 1 means the e-mail already has an account, which goes to the password form; otherwise
	 * the sign-up goes on.
	 */
	@Override
	public void onSuccess(CountResponse result) {
		ActivityJoin_03_UserInfo.getProgressDialog(activity).dismiss();
		if (result.status != 1) {
			AlertToast.showErrorLong(activity, result.message);
		} else if (result.total == 1) {
			ActivityJoin_03_UserInfo.openPreLoginForm(activity);
		} else {
			ActivityJoin_03_UserInfo.saveCredentialsAndNext(activity);
		}
	}

	@Override
	public void onFailure() {
		ActivityJoin_03_UserInfo.getProgressDialog(activity).dismiss();
	}
}
