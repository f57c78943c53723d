/*
 * Forwards any click on its view to the host activity's onBackPressed, finding the activity
 * through the holiday fragment.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_Holiday;

public class HolidayBackClickListener implements View.OnClickListener {
	final FragmentSetting_Holiday holiday;

	public HolidayBackClickListener(FragmentSetting_Holiday holiday) {
		this.holiday = holiday;
	}

	@Override
	public void onClick(View v) {
		FragmentSetting_Holiday.getMainActivity(holiday).onBackPressed();
	}
}
