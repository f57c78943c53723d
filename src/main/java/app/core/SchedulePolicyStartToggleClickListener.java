/*
 * Flips the ToggleOn0/ToggleOff0 pair on the schedule policy screen when clicked, stores the new
 * value as the current radius mode, and then asks the fragment to refresh its done state.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_SchedulePolicy;

public class SchedulePolicyStartToggleClickListener implements View.OnClickListener
{
	final FragmentSetting_SchedulePolicy fragment;

	public SchedulePolicyStartToggleClickListener(FragmentSetting_SchedulePolicy fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		// The visibility of the on view decides the current state. If it is visible the click
		// writes radius mode 0 and shows the off view; otherwise it writes 1 and shows the on
		// view.
		if (FragmentSetting_SchedulePolicy.getToggleOn0(fragment).getVisibility() == View.VISIBLE)
		{
			FragmentSetting_SchedulePolicy.setCurrentRadiusMode(fragment, 0);
			FragmentSetting_SchedulePolicy.getToggleOn0(fragment).setVisibility(View.GONE);
			FragmentSetting_SchedulePolicy.getToggleOff0(fragment).setVisibility(View.VISIBLE);
		}
		else
		{
			FragmentSetting_SchedulePolicy.setCurrentRadiusMode(fragment, 1);
			FragmentSetting_SchedulePolicy.getToggleOn0(fragment).setVisibility(View.VISIBLE);
			FragmentSetting_SchedulePolicy.getToggleOff0(fragment).setVisibility(View.GONE);
		}
		FragmentSetting_SchedulePolicy.refreshDoneState(fragment);
	}
}
