/*
 * Turns a click into a call to ActivityJoin_Staff_02_FindProject.proceedOf for the activity passed
 * in at construction; the clicked view is not used.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_02_FindProject;

public class FindProjectClickListener implements View.OnClickListener {

	final ActivityJoin_Staff_02_FindProject activity;

	public FindProjectClickListener(ActivityJoin_Staff_02_FindProject activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityJoin_Staff_02_FindProject.proceedOf(this.activity);
	}

}
