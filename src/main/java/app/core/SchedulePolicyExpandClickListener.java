/*
 * Flips the ToggleOn4/ToggleOff4 pair on the schedule policy screen when clicked, stores the new
 * value through setCurrentToggle3, and then asks the fragment to refresh its done state.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_SchedulePolicy;

public class SchedulePolicyExpandClickListener implements View.OnClickListener
{
	final FragmentSetting_SchedulePolicy fragment;

	public SchedulePolicyExpandClickListener(FragmentSetting_SchedulePolicy fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		// The visibility of the on view decides the current state. If it is visible the click
		// writes 0 and shows the off view; otherwise it writes 1 and shows the on view.
		if (FragmentSetting_SchedulePolicy.getToggleOn4(fragment).getVisibility() == View.VISIBLE)
		{
			FragmentSetting_SchedulePolicy.setCurrentToggle3(fragment, 0);
			FragmentSetting_SchedulePolicy.getToggleOn4(fragment).setVisibility(View.GONE);
			FragmentSetting_SchedulePolicy.getToggleOff4(fragment).setVisibility(View.VISIBLE);
		}
		else
		{
			FragmentSetting_SchedulePolicy.setCurrentToggle3(fragment, 1);
			FragmentSetting_SchedulePolicy.getToggleOn4(fragment).setVisibility(View.VISIBLE);
			FragmentSetting_SchedulePolicy.getToggleOff4(fragment).setVisibility(View.GONE);
		}
		// refreshDoneState runs only after both the stored value and the views have changed.
		FragmentSetting_SchedulePolicy.refreshDoneState(fragment);
	}
}
