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
		// Exactly one of the four texts is white on dark. Here it is the top date text; the other
		// three stay gray on light.
		picker.getDateTopText().setTextColor(picker.getResources().getColor(R.color.font_color_white));
		picker.getTimeTopText().setTextColor(picker.getResources().getColor(R.color.font_color_3));
		picker.getDateBottomText().setTextColor(picker.getResources().getColor(R.color.font_color_3));
		picker.getTimeBottomText().setTextColor(picker.getResources().getColor(R.color.font_color_3));

		picker.getDateTopText().setBackgroundResource(R.drawable.button_round_darkgray_background);
		picker.getTimeTopText().setBackgroundResource(R.drawable.button_round_lightgray_background);
		picker.getDateBottomText().setBackgroundResource(R.drawable.button_round_lightgray_background);
		picker.getTimeBottomText().setBackgroundResource(R.drawable.button_round_lightgray_background);

		// The flags differ per mode: date passes (true, true, false), time (true, false, false)
		// and day (false, true, false).
		picker.refreshWheels(true, true, false);
	}

}
