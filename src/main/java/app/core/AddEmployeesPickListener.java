/*
 * Passes a click to the add-employees activity's static invokeStartInvitation, so the steps that
 * start an invitation stay inside that activity.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityUtilAddEmployees;

public class AddEmployeesPickListener implements View.OnClickListener {
	final ActivityUtilAddEmployees activity;
	
	public AddEmployeesPickListener(ActivityUtilAddEmployees activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityUtilAddEmployees.invokeStartInvitation(this.activity);
	}
}
