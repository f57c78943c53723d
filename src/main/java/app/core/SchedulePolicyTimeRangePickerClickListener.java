/*
 * Opens the working time picker for a result, starting it with mode 3 and the fragment's current
 * start and leave time states.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.util.ActivityWorkingTimePicker;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting_SchedulePolicy;

public class SchedulePolicyTimeRangePickerClickListener implements View.OnClickListener
{
	final FragmentSetting_SchedulePolicy fragment;

	public SchedulePolicyTimeRangePickerClickListener(FragmentSetting_SchedulePolicy fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		Intent timePickerIntent = new Intent(FragmentSetting_SchedulePolicy.getMainActivity(fragment),
				ActivityWorkingTimePicker.class);
		timePickerIntent.putExtra("MODE", 3);
		// The time states go in as extras, so TimeWheelState must be a type Intent accepts, such
		// as Parcelable or Serializable. The key constants tie the picker's reads to these writes.
		timePickerIntent.putExtra(TimeWheelState.startKey,
				FragmentSetting_SchedulePolicy.getStartTime(fragment));
		timePickerIntent.putExtra(TimeWheelState.endKey,
				FragmentSetting_SchedulePolicy.getLeaveTime(fragment));
		// Request code 4444 is what the fragment's onActivityResult receives when the picker
		// returns.
		fragment.startActivityForResult(timePickerIntent, 4444);
	}
}
