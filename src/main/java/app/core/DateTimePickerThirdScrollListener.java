/*
 * Item listener for an hour selection: it animates the hour wheel to index i, passes i to
 * changeHour, and turns the header text blue.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityWorkingYearMonthDayTimePicker;

public class DateTimePickerThirdScrollListener implements ItemListener {

	final ActivityWorkingYearMonthDayTimePicker picker;

	public DateTimePickerThirdScrollListener(ActivityWorkingYearMonthDayTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onItemChanged(WheelView wheelView, int i) {
		// The wheel is moved first so its shown position matches the index handed to changeHour.
		ActivityWorkingYearMonthDayTimePicker.getHourWheel(picker).setCurrentItem(i, true);
		ActivityWorkingYearMonthDayTimePicker.changeHour(picker, i);
		ActivityWorkingYearMonthDayTimePicker.showHeaderTextBlue(picker);
	}

}
