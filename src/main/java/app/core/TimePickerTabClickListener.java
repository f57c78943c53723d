/*
 * Switches the time picker to editing the start time. The start button turns white on dark gray,
 * the end button font_color_3 on light gray, and the editing flag is set to false.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityWorkingTimePicker;

/**
 * ActivityWorkingTimePicker의 탭에 설정하기 위한 이벤트 핸들러
 */
public class TimePickerTabClickListener implements View.OnClickListener {

	final ActivityWorkingTimePicker picker;

	public TimePickerTabClickListener(ActivityWorkingTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		// These four settings are the exact inverse of TimePickerHoursTabListener's, so only one
		// button appears selected.
		ActivityWorkingTimePicker.getStartButton(picker).setTextColor(picker.getResources().getColor(R.color.font_color_white));
		ActivityWorkingTimePicker.getEndButton(picker).setTextColor(picker.getResources().getColor(R.color.font_color_3));
		ActivityWorkingTimePicker.getStartButton(picker).setBackgroundResource(R.drawable.button_round_darkgray_background);
		ActivityWorkingTimePicker.getEndButton(picker).setBackgroundResource(R.drawable.button_round_lightgray_background);
		// Passing false here is what TimePickerHoursTabListener undoes with true, keeping the flag
		// matched to the highlighted button.
		ActivityWorkingTimePicker.setEditingEnd(picker, false);
	}

}
