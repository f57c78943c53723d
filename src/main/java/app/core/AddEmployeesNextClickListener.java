/*
 * Next button of the add-employees step: calls the activity's goNext with false, whereas the skip
 * button passes true.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_07_AddEmployees;

public class AddEmployeesNextClickListener implements View.OnClickListener {
	final ActivityJoin_07_AddEmployees activity;

	public AddEmployeesNextClickListener(ActivityJoin_07_AddEmployees activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityJoin_07_AddEmployees.goNext(activity, false);
	}
}
