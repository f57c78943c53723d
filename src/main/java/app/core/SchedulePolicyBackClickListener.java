/*
 * Sends a click on the bound view to the hosting main activity's back handling, so the schedule
 * policy screen closes the same way as the system back key.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_SchedulePolicy;

public class SchedulePolicyBackClickListener implements View.OnClickListener
{
	final FragmentSetting_SchedulePolicy fragment;

	public SchedulePolicyBackClickListener(FragmentSetting_SchedulePolicy fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		FragmentSetting_SchedulePolicy.getMainActivity(fragment).onBackPressed();
	}
}
