/*
 * Opens the working radius picker for a result, starting it with the fragment's current start and
 * leave radii.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.util.ActivityWorkingRadiusPicker;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting_SchedulePolicy;

public class SchedulePolicyRadiusPickerClickListener implements View.OnClickListener
{
	final FragmentSetting_SchedulePolicy fragment;

	public SchedulePolicyRadiusPickerClickListener(FragmentSetting_SchedulePolicy fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		Intent radiusPickerIntent = new Intent(FragmentSetting_SchedulePolicy.getMainActivity(fragment),
				ActivityWorkingRadiusPicker.class);
		// The keys of both extras must match the names the picker reads, or the picker does not
		// receive these values.
		radiusPickerIntent.putExtra("WORKING_RADIUS_START",
				FragmentSetting_SchedulePolicy.getStartRadius(fragment));
		radiusPickerIntent.putExtra("WORKING_RADIUS_LEAVE",
				FragmentSetting_SchedulePolicy.getLeaveRadius(fragment));
		// Request code 27345 is what the fragment's onActivityResult receives when the picker
		// returns.
		fragment.startActivityForResult(radiusPickerIntent, 27345);
	}
}
