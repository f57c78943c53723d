package app.core;

import vh.frl.checman.activity.util.ActivityWorkingTimePicker;

public class TimePickerHourScrollListener implements ItemListener {

	final ActivityWorkingTimePicker picker;

	public TimePickerHourScrollListener(ActivityWorkingTimePicker picker) {
		this.picker = picker;
	}

	/**
	 * 스크롤을 이동시켜 시간을 변경하였을 때의 콜백 함수<br>
	 * 휠 위치와 값을 변경하고 헤더를 갱신
	 *
	 * @param wheelView 조작한 WheelView
	 * @param i 변경된 값
	 */
	@Override
	public void onItemChanged(WheelView wheelView, int i) {
		// The wheel is moved first, animated, then the hour and header follow the same index.
		ActivityWorkingTimePicker.getHourWheel(picker).setCurrentItem(i, true);
		ActivityWorkingTimePicker.onHourChanged(picker, i);
		ActivityWorkingTimePicker.highlightConfirmButton(picker);
	}

}
