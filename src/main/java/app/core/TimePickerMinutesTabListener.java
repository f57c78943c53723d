/*
 * Click handler that moves the time picker to editing the start side. It turns the start text and
 * label white and the leave text and label font_color_3. It gives the start box the dark gray
 * background and the leave box light gray, then sets the editing flag to false.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityWorkingTimePicker;

public class TimePickerMinutesTabListener implements View.OnClickListener {

	final ActivityWorkingTimePicker picker;

	public TimePickerMinutesTabListener(ActivityWorkingTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		// Setting all four views and both boxes means repeated taps leave the same state.
		ActivityWorkingTimePicker.getStartText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_white));
		ActivityWorkingTimePicker.getStartLabel(picker).setTextColor(picker.getResources().getColor(R.color.font_color_white));

		ActivityWorkingTimePicker.getLeaveText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_3));
		ActivityWorkingTimePicker.getLeaveLabel(picker).setTextColor(picker.getResources().getColor(R.color.font_color_3));

		ActivityWorkingTimePicker.getStartBox(picker).setBackgroundResource(R.drawable.button_round_darkgray_background);
		ActivityWorkingTimePicker.getLeaveBox(picker).setBackgroundResource(R.drawable.button_round_lightgray_background);

		// TimePickerMinutesAltTabListener sets this to true with mirrored styling, so the two
		// handlers toggle between the two sides.
		ActivityWorkingTimePicker.setEditingEnd(picker, false);
	}

}
