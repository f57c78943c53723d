/*
 * Handles the delete-holiday response for one row. On status 1 it drops that row from the shared
 * list, refreshes the adapter, shows a toast and clears cached user data; otherwise it shows the
 * server message in a dialog.
 */
package app.core;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting_Holiday;

public class HolidayDeleteCallback implements ResultCallback<BaseResponse> {
	final FragmentSetting_Holiday holiday;
	/**
	 * Index of the deleted record in the fragment's holiday list, captured when the request was
	 * made.
	 */
	private final int position;

	public HolidayDeleteCallback(FragmentSetting_Holiday holiday, int position) {
		this.holiday = holiday;
		this.position = position;
	}

	@Override
	public void onSuccess(BaseResponse resp) {
		try {
			if (resp.status == 1) {
				(FragmentSetting_Holiday.getHolidays(holiday)).remove(position);
				// The row is removed before the notify, so the adapter redraws without it and the
				// list is not fetched again.
				FragmentSetting_Holiday.getHolidayAdapter(holiday).notifyDataSetChanged();
				AlertToast.showOk(FragmentSetting_Holiday.getMainActivity(holiday), holiday.getString(R.string.Successfully_deleted));
				CMApplication.getInstance().clearUserData();
			} else
				SpanColorizer.showSimpleDialog(FragmentSetting_Holiday.getMainActivity(holiday), resp.message, null);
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
