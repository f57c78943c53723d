/*
 * Sends a click to the home member list activity's onBackPressed, so this button acts like the
 * system back key, including any override.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityHomeMemberList;

public class HomeMemberBackListener implements View.OnClickListener {
	final ActivityHomeMemberList activity;
	
	public HomeMemberBackListener(ActivityHomeMemberList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
