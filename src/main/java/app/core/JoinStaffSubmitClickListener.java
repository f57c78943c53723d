/*
 * Submit button of the staff company-position step. A tap hands the activity to submitCompanyInfo,
 * which sends the entered company details.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_04_companyPositionInfo;

public class JoinStaffSubmitClickListener implements View.OnClickListener {

	final ActivityJoin_Staff_04_companyPositionInfo activity;

	public JoinStaffSubmitClickListener(ActivityJoin_Staff_04_companyPositionInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityJoin_Staff_04_companyPositionInfo.submitCompanyInfo(this.activity);
	}

}
