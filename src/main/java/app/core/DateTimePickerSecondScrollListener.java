/*
 * Item listener for a day selection: it animates the day wheel to index i, passes i to changeDay,
 * and turns the header text blue.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityWorkingYearMonthDayTimePicker;

public class DateTimePickerSecondScrollListener implements ItemListener {

	final ActivityWorkingYearMonthDayTimePicker picker;

	public DateTimePickerSecondScrollListener(ActivityWorkingYearMonthDayTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onItemChanged(WheelView wheelView, int i) {
		// Index i serves as both the wheel position and the value given to changeDay.
		ActivityWorkingYearMonthDayTimePicker.getDayWheel(picker).setCurrentItem(i, true);
		ActivityWorkingYearMonthDayTimePicker.changeDay(picker, i);
		ActivityWorkingYearMonthDayTimePicker.showHeaderTextBlue(picker);
	}

}
