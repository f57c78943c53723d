/*
 * Range listener that passes the second int, i1, to onMinuteChanged and then highlights the
 * confirm button.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityWorkingTimePicker;

/**
 * ActivityWorkingTimePicker의 분 휠을 조작할 때 사용할 핸들러
 */
public class TimePickerMinuteWheelListener implements RangeListener {


	final ActivityWorkingTimePicker picker;

	public TimePickerMinuteWheelListener(ActivityWorkingTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onRangeChanged(WheelView wheelView, int i, int i1) {
		// For example, a callback with i = 20 and i1 = 25 calls onMinuteChanged(picker, 25).
		ActivityWorkingTimePicker.onMinuteChanged(picker, i1);
		ActivityWorkingTimePicker.highlightConfirmButton(picker);
	}

}
