/*
 * Implements ItemLifecycleListener with empty onItemAdded and onItemRemoved, so a wheel it is
 * registered on does nothing for those events.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityWorkingTimePicker;

public class TimePickerMinuteScrollStateListener implements ItemLifecycleListener {

	final ActivityWorkingTimePicker picker;

	public TimePickerMinuteScrollStateListener(ActivityWorkingTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onItemAdded(WheelView wheelView) {
	}

	@Override
	public void onItemRemoved(WheelView wheelView) {
	}

}
