/*
 * Click handler that switches the date-time picker to the mode shown by the top date label. It
 * highlights that label in white on the dark gray background and dims the other three labels to
 * font_color_3 on light gray. It then rebuilds the wheels through refreshPicker.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityWorkingYearMonthDayTimePicker;

public class DateTimePickerDateModeListener implements View.OnClickListener {

	final ActivityWorkingYearMonthDayTimePicker picker;

	public DateTimePickerDateModeListener(ActivityWorkingYearMonthDayTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		// Text colors and backgrounds are set for all four labels on every click, so the styling
		// of the previous mode is fully overwritten whichever mode it was.
		ActivityWorkingYearMonthDayTimePicker.getDateTopText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_white));
		ActivityWorkingYearMonthDayTimePicker.getTimeTopText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_3));
		ActivityWorkingYearMonthDayTimePicker.getDateBottomText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_3));
		ActivityWorkingYearMonthDayTimePicker.getTimeBottomText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_3));

		ActivityWorkingYearMonthDayTimePicker.getDateTopText(picker).setBackgroundResource(R.drawable.button_round_darkgray_background);
		ActivityWorkingYearMonthDayTimePicker.getTimeTopText(picker).setBackgroundResource(R.drawable.button_round_lightgray_background);
		ActivityWorkingYearMonthDayTimePicker.getDateBottomText(picker).setBackgroundResource(R.drawable.button_round_lightgray_background);
		ActivityWorkingYearMonthDayTimePicker.getTimeBottomText(picker).setBackgroundResource(R.drawable.button_round_lightgray_background);

		// The flags here are true, true, false. The day-mode handler passes false, true, false and
		// the time-mode handler passes true, false, false, so these flags and the highlighted
		// label are what tell the modes apart.
		ActivityWorkingYearMonthDayTimePicker.refreshPicker(picker, true, true, false);
	}

}
