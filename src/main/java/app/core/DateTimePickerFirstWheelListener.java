/*
 * Range listener that passes the second int, i1, to changeDay and then turns the header text blue.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityWorkingYearMonthDayTimePicker;

public class DateTimePickerFirstWheelListener implements RangeListener {

	final ActivityWorkingYearMonthDayTimePicker picker;

	public DateTimePickerFirstWheelListener(ActivityWorkingYearMonthDayTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onRangeChanged(WheelView wheelView, int i, int i1) {
		// For example, a callback with i = 3 and i1 = 5 calls changeDay(picker, 5).
		ActivityWorkingYearMonthDayTimePicker.changeDay(picker, i1);
		ActivityWorkingYearMonthDayTimePicker.showHeaderTextBlue(picker);
	}

}
