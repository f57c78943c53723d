/*
 * Rebuilds the holiday list from a fresh server response. It detaches the old adapter, replaces
 * the shared list, keeps only records whose flags are non-zero, and attaches a new adapter built
 * on that list. Errors show the server message, and loading is hidden on every path.
 */
package app.core;

import java.util.ArrayList;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_Holiday;

public class HolidayListCallback implements ResultCallback<HolidayListResponse> {
	final FragmentSetting_Holiday holiday;

	public HolidayListCallback(FragmentSetting_Holiday holiday) {
		this.holiday = holiday;
	}

	@Override
	public void onSuccess(HolidayListResponse resp) {
		try {
			if (resp.status == 1) {
				// Because the adapter is detached first, a failure partway through leaves the list
				// view with no adapter instead of one bound to the discarded list.
				FragmentSetting_Holiday.getListView(holiday).setAdapter(null);
				FragmentSetting_Holiday.setHolidayAdapter(holiday,(HolidayListAdapter) null);
				FragmentSetting_Holiday.setHolidays(holiday,new ArrayList<HolidayRecord>());
				for (HolidayRecord h : resp.holidays) {
					if (h.flags == 0) continue;
					(FragmentSetting_Holiday.getHolidays(holiday)).add(h);
				}
				FragmentSetting_Holiday.setHolidayAdapter(holiday,new HolidayListAdapter(FragmentSetting_Holiday.getMainActivity(holiday), FragmentSetting_Holiday.getHolidays(holiday)));
				FragmentSetting_Holiday.getListView(holiday).setAdapter(FragmentSetting_Holiday.getHolidayAdapter(holiday));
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
