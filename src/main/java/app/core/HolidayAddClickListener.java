/*
 * Calls requestNewHoliday on the holiday fragment each time its view is clicked, starting the
 * add-holiday flow.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_Holiday;

public class HolidayAddClickListener implements View.OnClickListener {
	final FragmentSetting_Holiday holiday;

	public HolidayAddClickListener(FragmentSetting_Holiday holiday) {
		this.holiday = holiday;
	}

	@Override
	public void onClick(View v) {
		FragmentSetting_Holiday.requestNewHoliday(holiday);
	}
}
