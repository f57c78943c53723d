/*
 * Click handler that forwards a tap to the date-time picker activity's onBackPressed, so the view
 * acts like the system back key.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityWorkingYearMonthDayTimePicker;

public class DateTimePickerBackClickListener implements View.OnClickListener {

	final ActivityWorkingYearMonthDayTimePicker picker;

	public DateTimePickerBackClickListener(ActivityWorkingYearMonthDayTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		picker.onBackPressed();
	}

}
