/*
 * Forwards a click to the time picker's onBackPressed, so the view has the same effect as the
 * system back key.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityWorkingTimePicker;

/**
 * ActivityWorkingTimePicker의 뒤로 버튼에 설정하기 위한 이벤트 핸들러
 */
public class TimePickerBackClickListener implements View.OnClickListener {

	final ActivityWorkingTimePicker picker;

	public TimePickerBackClickListener(ActivityWorkingTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		picker.onBackPressed();
	}

}
