/*
 * Range listener that passes the second int, i1, to onHourChanged and then highlights the confirm
 * button.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityWorkingTimePicker;

public class TimePickerHourWheelListener implements RangeListener {

	final ActivityWorkingTimePicker picker;

	public TimePickerHourWheelListener(ActivityWorkingTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onRangeChanged(WheelView wheelView, int i, int i1) {
		// For example, a callback with i = 7 and i1 = 8 calls onHourChanged(picker, 8).
		ActivityWorkingTimePicker.onHourChanged(picker, i1);
		ActivityWorkingTimePicker.highlightConfirmButton(picker);
	}

}
