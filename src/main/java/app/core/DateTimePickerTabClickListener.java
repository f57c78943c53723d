/*
 * Click handler whose only job is to call saveTime on the date-time picker, so this tab acts as
 * the save action.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityWorkingYearMonthDayTimePicker;

public class DateTimePickerTabClickListener implements View.OnClickListener {

	final ActivityWorkingYearMonthDayTimePicker picker;

	public DateTimePickerTabClickListener(ActivityWorkingYearMonthDayTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		ActivityWorkingYearMonthDayTimePicker.saveTime(picker);
	}

}
