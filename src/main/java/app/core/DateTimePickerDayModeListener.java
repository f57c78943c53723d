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
		// Exactly one of the four texts is white on dark. Here it is the bottom date text; the
		// other three stay gray on light.
		picker.getDateTopText().setTextColor(picker.getResources().getColor(R.color.font_color_3));
		picker.getTimeTopText().setTextColor(picker.getResources().getColor(R.color.font_color_3));
		picker.getDateBottomText().setTextColor(picker.getResources().getColor(R.color.font_color_white));
		picker.getTimeBottomText().setTextColor(picker.getResources().getColor(R.color.font_color_3));

		picker.getDateTopText().setBackgroundResource(R.drawable.button_round_lightgray_background);
		picker.getTimeTopText().setBackgroundResource(R.drawable.button_round_lightgray_background);
		picker.getDateBottomText().setBackgroundResource(R.drawable.button_round_darkgray_background);
		picker.getTimeBottomText().setBackgroundResource(R.drawable.button_round_lightgray_background);

		// Day mode passes (false, true, false). It is the only mode whose first flag is false.
		picker.refreshWheels(false, true, false);
	}

}
