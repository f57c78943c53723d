/*
 * Opens editing for the tapped holiday, passing both the record taken from the fragment's shared
 * list and its position, so the position must index that same list.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_Holiday;

public class HolidayItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentSetting_Holiday holiday;

	public HolidayItemClickListener(FragmentSetting_Holiday holiday) {
		this.holiday = holiday;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		HolidayRecord h = (FragmentSetting_Holiday.getHolidays(holiday)).get(i);
		FragmentSetting_Holiday.requestEditHoliday(holiday,h, i);
	}
}
