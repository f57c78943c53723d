/*
 * Starts saving the schedule policy when the bound view is clicked, and leaves all of the work to
 * the fragment's save method.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_SchedulePolicy;

public class SchedulePolicyHeaderClickListener implements View.OnClickListener
{
	final FragmentSetting_SchedulePolicy fragment;

	public SchedulePolicyHeaderClickListener(FragmentSetting_SchedulePolicy fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		FragmentSetting_SchedulePolicy.save(fragment);
	}
}
