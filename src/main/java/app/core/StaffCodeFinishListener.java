/*
 * Closes the staff code activity with finish() when the view it is set on is clicked.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_01_Code;

public class StaffCodeFinishListener implements View.OnClickListener {

	final ActivityJoin_Staff_01_Code activity;

	public StaffCodeFinishListener(ActivityJoin_Staff_01_Code activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
