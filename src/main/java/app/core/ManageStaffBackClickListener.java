/*
 * Sends a click on the bound view to the hosting main activity's back handling, so the staff
 * screen closes the same way as the system back key.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_ManageStaff;

public class ManageStaffBackClickListener implements View.OnClickListener
{
	final FragmentSetting_ManageStaff fragment;

	public ManageStaffBackClickListener(FragmentSetting_ManageStaff fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		FragmentSetting_ManageStaff.getMainActivity(fragment).onBackPressed();
	}
}
