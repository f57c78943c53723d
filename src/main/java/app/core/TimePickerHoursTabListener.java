package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityWorkingTimePicker;

/**
 * Highlights the end button, dims the start button and sets editing to the end time.
 * TimePickerTabClickListener does the reverse.
 */
public class TimePickerHoursTabListener implements View.OnClickListener {

	final ActivityWorkingTimePicker picker;

	public TimePickerHoursTabListener(ActivityWorkingTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		picker.getStartButton().setTextColor(picker.getResources().getColor(R.color.font_color_3));
		picker.getEndButton().setTextColor(picker.getResources().getColor(R.color.font_color_white));
		picker.getStartButton().setBackgroundResource(R.drawable.button_round_lightgray_background);
		picker.getEndButton().setBackgroundResource(R.drawable.button_round_darkgray_background);
		picker.setEditingEnd(true);
	}

}
