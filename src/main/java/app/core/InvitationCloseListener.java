/*
 * Closes the invitation screen on click by calling finish directly, which skips any onBackPressed
 * handling the activity has.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityUtilAddEmployees_Invitation;

public class InvitationCloseListener implements View.OnClickListener {
	final ActivityUtilAddEmployees_Invitation activity;
	
	public InvitationCloseListener(ActivityUtilAddEmployees_Invitation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
