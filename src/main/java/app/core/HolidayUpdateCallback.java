/*
 * Handles the edit-holiday response: on status 1 it reloads the whole holiday list, shows a
 * success toast and clears the application's cached user data; otherwise it shows the server
 * message as a long error toast. Loading is hidden on success, error and failure.
 */
package app.core;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting_Holiday;

public class HolidayUpdateCallback implements ResultCallback<BaseResponse> {
	final FragmentSetting_Holiday holiday;

	public HolidayUpdateCallback(FragmentSetting_Holiday holiday) {
		this.holiday = holiday;
	}

	@Override
	public void onSuccess(BaseResponse resp) {
		try {
			if (resp.status == 1) {
				FragmentSetting_Holiday.reloadHolidays(holiday);
				AlertToast.showOk(FragmentSetting_Holiday.getMainActivity(holiday), holiday.getString(R.string.Successfully_changed));
				CMApplication.getInstance().clearUserData();
			} else
				AlertToast.showErrorLong(FragmentSetting_Holiday.getMainActivity(holiday), resp.message);
		} catch (Exception exp) {
			exp.printStackTrace();
		} finally {
			FragmentSetting_Holiday.getMainActivity(holiday).hideLoading();
		}
	}

	@Override
	public void onFailure() {
		FragmentSetting_Holiday.getMainActivity(holiday).hideLoading();
	}
}
