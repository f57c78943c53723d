/*
 * Sends a click to the add-employees activity's onBackPressed, so this back button acts like the
 * system back key, including any override.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityUtilAddEmployees;

public class AddEmployeesBackListener implements View.OnClickListener {
	final ActivityUtilAddEmployees activity;
	
	public AddEmployeesBackListener(ActivityUtilAddEmployees activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
