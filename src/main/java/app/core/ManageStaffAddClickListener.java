/*
 * Opens the employee-adding screen from the staff management fragment when the bound view is
 * clicked, and launches it for a result so the fragment's own result handling receives the
 * outcome.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.util.ActivityUtilAddEmployees;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting_ManageStaff;

public class ManageStaffAddClickListener implements View.OnClickListener
{
	final FragmentSetting_ManageStaff fragment;

	public ManageStaffAddClickListener(FragmentSetting_ManageStaff fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		Intent addEmployeesIntent = new Intent(FragmentSetting_ManageStaff
				.getMainActivity(fragment), ActivityUtilAddEmployees.class);
		// CLEAR_TOP together with SINGLE_TOP reuses an instance of the target activity already in
		// the task instead of stacking a duplicate on top.
		addEmployeesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		addEmployeesIntent.putExtra("MODE", 1);
		// The activity is started from the fragment rather than the activity, so request code 6234
		// comes back to the fragment's onActivityResult.
		fragment.startActivityForResult(addEmployeesIntent, 6234);
	}
}
