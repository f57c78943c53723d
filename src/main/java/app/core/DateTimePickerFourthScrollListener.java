/*
 * Item listener for a minute selection: it animates the minute wheel to index i, passes i to
 * changeMinute, then turns the header text blue.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityWorkingYearMonthDayTimePicker;

public class DateTimePickerFourthScrollListener implements ItemListener {

	final ActivityWorkingYearMonthDayTimePicker picker;

	public DateTimePickerFourthScrollListener(ActivityWorkingYearMonthDayTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onItemChanged(WheelView wheelView, int i) {
		// Setting the wheel before changeMinute means the visible position and the stored minute
		// use the same index.
		ActivityWorkingYearMonthDayTimePicker.getMinuteWheel(picker).setCurrentItem(i, true);
		ActivityWorkingYearMonthDayTimePicker.changeMinute(picker, i);
		ActivityWorkingYearMonthDayTimePicker.showHeaderTextBlue(picker);
	}

}
