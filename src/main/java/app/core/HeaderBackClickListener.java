/*
 * Calls finish() directly rather than onBackPressed, so any back-press handling of the staff step
 * is bypassed.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_03_UserIDPWInput;

/**
 * Closes the staff e-mail and password screen.
 */
public class HeaderBackClickListener implements View.OnClickListener {

	final ActivityJoin_Staff_03_UserIDPWInput activity;

	public HeaderBackClickListener(ActivityJoin_Staff_03_UserIDPWInput activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
