package app.core;

import vh.frl.checman.activity.util.ActivityWorkingTimePicker;

/**
 * ActivityWorkingTimePicker의 휠 스크롤 상태 이벤트 핸들러<br>
 * 아무 동작도 하지 않음
 */
public class TimePickerScrollStateListener implements ItemLifecycleListener {

	final ActivityWorkingTimePicker picker;

	public TimePickerScrollStateListener(ActivityWorkingTimePicker picker) {
		this.picker = picker;
	}

	/**
	 * Both callbacks are empty, and the held picker is never used here.
	 */
	@Override
	public void onItemAdded(WheelView wheelView) {
	}

	@Override
	public void onItemRemoved(WheelView wheelView) {
	}

}
