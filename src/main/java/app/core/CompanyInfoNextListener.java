/*
 * Hands the Next tap on the company info step to the activity, which saves the company data and
 * moves on.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_04_CompanyInfo;

public class CompanyInfoNextListener implements View.OnClickListener {
	final ActivityJoin_04_CompanyInfo activity;

	public CompanyInfoNextListener(ActivityJoin_04_CompanyInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityJoin_04_CompanyInfo.saveCompanyAndNext(activity);
	}
}
