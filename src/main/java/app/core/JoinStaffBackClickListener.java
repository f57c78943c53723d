/*
 * Back button of the staff company-position step. It finishes the activity directly instead of
 * going through onBackPressed.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_04_companyPositionInfo;

public class JoinStaffBackClickListener implements View.OnClickListener {

	final ActivityJoin_Staff_04_companyPositionInfo activity;

	public JoinStaffBackClickListener(ActivityJoin_Staff_04_companyPositionInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
