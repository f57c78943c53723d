/*
 * Click handler that switches the date-time picker to the mode shown by the bottom date label. It
 * turns that label white on dark gray and the other three font_color_3 on light gray, then calls
 * refreshPicker.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityWorkingYearMonthDayTimePicker;

public class DateTimePickerDayModeListener implements View.OnClickListener {

	final ActivityWorkingYearMonthDayTimePicker picker;

	public DateTimePickerDayModeListener(ActivityWorkingYearMonthDayTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		// Every label's color and background is set, not just the two that change, so this works
		// no matter which mode was active before the click.
		ActivityWorkingYearMonthDayTimePicker.getDateTopText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_3));
		ActivityWorkingYearMonthDayTimePicker.getTimeTopText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_3));
		ActivityWorkingYearMonthDayTimePicker.getDateBottomText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_white));
		ActivityWorkingYearMonthDayTimePicker.getTimeBottomText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_3));

		ActivityWorkingYearMonthDayTimePicker.getDateTopText(picker).setBackgroundResource(R.drawable.button_round_lightgray_background);
		ActivityWorkingYearMonthDayTimePicker.getTimeTopText(picker).setBackgroundResource(R.drawable.button_round_lightgray_background);
		ActivityWorkingYearMonthDayTimePicker.getDateBottomText(picker).setBackgroundResource(R.drawable.button_round_darkgray_background);
		ActivityWorkingYearMonthDayTimePicker.getTimeBottomText(picker).setBackgroundResource(R.drawable.button_round_lightgray_background);

		// Compared with the date-mode handler's true, true, false, only the first flag differs
		// here (false). The time-mode handler also keeps the third flag false.
		ActivityWorkingYearMonthDayTimePicker.refreshPicker(picker, false, true, false);
	}

}
