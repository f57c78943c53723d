/*
 * Turns a click into a call to ActivityJoin_Staff_01_Code.submitOf for the activity passed in at
 * construction; the clicked view is not used.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_01_Code;

public class StaffCodeClickListener implements View.OnClickListener {

	final ActivityJoin_Staff_01_Code activity;

	public StaffCodeClickListener(ActivityJoin_Staff_01_Code activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityJoin_Staff_01_Code.submitOf(this.activity);
	}

}
