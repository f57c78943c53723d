/*
 * Opens the working day picker for a result and passes it the fragment's current list of working
 * days.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.util.ActivityWorkingDayPicker;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting_SchedulePolicy;

public class SchedulePolicyWorkingDayPickerClickListener implements View.OnClickListener
{
	final FragmentSetting_SchedulePolicy fragment;

	public SchedulePolicyWorkingDayPickerClickListener(FragmentSetting_SchedulePolicy fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		Intent workingDayPickerIntent = new Intent(FragmentSetting_SchedulePolicy.getMainActivity(fragment),
				ActivityWorkingDayPicker.class);
		// The whole list is passed under "WORKING_DAYS", so the picker starts from the days the
		// load callback decoded or from a later selection.
		workingDayPickerIntent.putExtra(
				"WORKING_DAYS",
				FragmentSetting_SchedulePolicy.getWorkingDays(fragment));
		// Request code 3333 is what the fragment's onActivityResult receives when the picker
		// returns.
		fragment.startActivityForResult(workingDayPickerIntent, 3333);
	}
}
