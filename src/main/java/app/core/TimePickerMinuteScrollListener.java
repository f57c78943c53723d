package app.core;

import vh.frl.checman.activity.util.ActivityWorkingTimePicker;

/**
 * ActivityWorkingTimePicker의 분 스크롤을 이동시켰을 때 사용할 핸들러
 */
public class TimePickerMinuteScrollListener implements ItemListener {

	final ActivityWorkingTimePicker picker;

	public TimePickerMinuteScrollListener(ActivityWorkingTimePicker picker) {
		this.picker = picker;
	}

	/**
	 * 스크롤을 이동시켜 분을 변경하였을 때의 콜백 함수<br>
	 * 휠 위치와 값을 변경하고 헤더를 갱신
	 *
	 * @param wheelView WheelView (스크롤 피커)
	 * @param i 변경된 값
	 */
	@Override
	public void onItemChanged(WheelView wheelView, int i) {
		// The wheel is moved first, animated, then the minute and header follow the same index.
		ActivityWorkingTimePicker.getMinuteWheel(picker).setCurrentItem(i, true);
		ActivityWorkingTimePicker.onMinuteChanged(picker, i);
		ActivityWorkingTimePicker.highlightConfirmButton(picker);
	}

}
