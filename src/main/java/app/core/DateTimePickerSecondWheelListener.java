/*
 * Range listener that passes the second int, i1, to changeHour and then turns the header text
 * blue.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityWorkingYearMonthDayTimePicker;

public class DateTimePickerSecondWheelListener implements RangeListener {

	final ActivityWorkingYearMonthDayTimePicker picker;

	public DateTimePickerSecondWheelListener(ActivityWorkingYearMonthDayTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onRangeChanged(WheelView wheelView, int i, int i1) {
		// For example, a callback with i = 8 and i1 = 9 calls changeHour(picker, 9).
		ActivityWorkingYearMonthDayTimePicker.changeHour(picker, i1);
		ActivityWorkingYearMonthDayTimePicker.showHeaderTextBlue(picker);
	}

}
