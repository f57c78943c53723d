/*
 * Range listener that passes the second int, i1, to changeMinute and then turns the header text
 * blue.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityWorkingYearMonthDayTimePicker;

public class DateTimePickerThirdWheelListener implements RangeListener {

	final ActivityWorkingYearMonthDayTimePicker picker;

	public DateTimePickerThirdWheelListener(ActivityWorkingYearMonthDayTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onRangeChanged(WheelView wheelView, int i, int i1) {
		// For example, a callback with i = 10 and i1 = 15 calls changeMinute(picker, 15).
		ActivityWorkingYearMonthDayTimePicker.changeMinute(picker, i1);
		ActivityWorkingYearMonthDayTimePicker.showHeaderTextBlue(picker);
	}

}
