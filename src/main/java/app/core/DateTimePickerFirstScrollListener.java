/*
 * Item listener for a month wheel selection: it animates the month wheel to index i, passes the
 * same i to changeMonth, then turns the header text blue.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityWorkingYearMonthDayTimePicker;

public class DateTimePickerFirstScrollListener implements ItemListener {

	final ActivityWorkingYearMonthDayTimePicker picker;

	public DateTimePickerFirstScrollListener(ActivityWorkingYearMonthDayTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onItemChanged(WheelView wheelView, int i) {
		// The same index drives both the wheel position and the stored month, so the two stay in
		// step.
		ActivityWorkingYearMonthDayTimePicker.getMonthWheel(picker).setCurrentItem(i, true);
		ActivityWorkingYearMonthDayTimePicker.changeMonth(picker, i);
		ActivityWorkingYearMonthDayTimePicker.showHeaderTextBlue(picker);
	}

}
