/*
 * Skip button of the add-employees step: calls the same goNext as Next, but with true instead of
 * false.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_07_AddEmployees;

public class AddEmployeesSkipClickListener implements View.OnClickListener {
	final ActivityJoin_07_AddEmployees activity;

	public AddEmployeesSkipClickListener(ActivityJoin_07_AddEmployees activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityJoin_07_AddEmployees.goNext(activity, true);
	}
}
