/*
 * Click handler that switches the time picker to editing the end time. It turns the end button
 * white on dark gray and the start button font_color_3 on light gray, then records
 * setEditingEnd(true).
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityWorkingTimePicker;

public class TimePickerHoursTabListener implements View.OnClickListener {

	final ActivityWorkingTimePicker picker;

	public TimePickerHoursTabListener(ActivityWorkingTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		ActivityWorkingTimePicker.getStartButton(picker).setTextColor(picker.getResources().getColor(R.color.font_color_3));
		ActivityWorkingTimePicker.getEndButton(picker).setTextColor(picker.getResources().getColor(R.color.font_color_white));
		ActivityWorkingTimePicker.getStartButton(picker).setBackgroundResource(R.drawable.button_round_lightgray_background);
		ActivityWorkingTimePicker.getEndButton(picker).setBackgroundResource(R.drawable.button_round_darkgray_background);
		// TimePickerTabClickListener applies the mirror-image colors and false, so between them
		// exactly one of the two buttons looks selected and matches the editing flag.
		ActivityWorkingTimePicker.setEditingEnd(picker, true);
	}

}
