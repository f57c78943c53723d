/*
 * Click handler that moves the time picker to editing the leave side. It turns the leave text and
 * label white and the start text and label font_color_3. It gives the leave box the dark gray
 * background and the start box light gray, then sets the editing flag to true.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityWorkingTimePicker;

public class TimePickerMinutesAltTabListener implements View.OnClickListener {

	final ActivityWorkingTimePicker picker;

	public TimePickerMinutesAltTabListener(ActivityWorkingTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		// Both sides are restyled on every click, so the result is the same whichever side was
		// selected before.
		ActivityWorkingTimePicker.getStartText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_3));
		ActivityWorkingTimePicker.getStartLabel(picker).setTextColor(picker.getResources().getColor(R.color.font_color_3));

		ActivityWorkingTimePicker.getLeaveText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_white));
		ActivityWorkingTimePicker.getLeaveLabel(picker).setTextColor(picker.getResources().getColor(R.color.font_color_white));

		ActivityWorkingTimePicker.getStartBox(picker).setBackgroundResource(R.drawable.button_round_lightgray_background);
		ActivityWorkingTimePicker.getLeaveBox(picker).setBackgroundResource(R.drawable.button_round_darkgray_background);

		// TimePickerMinutesTabListener sets this to false with the inverse colors, so the flag and
		// the highlighted box stay in agreement.
		ActivityWorkingTimePicker.setEditingEnd(picker, true);
	}

}
