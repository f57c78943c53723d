package app.core;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityChangePasssword;

/**
 * Result of the password change: success closes the screen, anything else shows the server's
 * message in the alert line.
 */
public class PasswordChangeCallback implements ResultCallback<BaseResponse> {
	final ActivityChangePasssword activity;

	public PasswordChangeCallback(ActivityChangePasssword activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		activity.progressDialog5.dismiss();
		if (response.status == 1) {
			AlertToast.showOk(activity, activity.getString(R.string.Successfully_changed));
			activity.onBackPressed();
		} else {
			ActivityChangePasssword.showAlert(activity, response.message);
		}
	}

	@Override
	public void onFailure() {
		activity.progressDialog5.dismiss();
	}
}
