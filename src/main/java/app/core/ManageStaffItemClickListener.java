/*
 * Item-click listener bound to the staff-management fragment; its handler takes no action, so
 * tapping a row changes nothing.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_ManageStaff;

public class ManageStaffItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentSetting_ManageStaff staff;

	public ManageStaffItemClickListener(FragmentSetting_ManageStaff staff) {
		this.staff = staff;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

	}
}
