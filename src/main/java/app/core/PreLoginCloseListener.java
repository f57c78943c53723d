/*
 * Closes the pre-login form on click by calling finish directly, which skips any onBackPressed
 * handling the activity has.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityJoin_PreLoginForm;

public class PreLoginCloseListener implements View.OnClickListener {
	final ActivityJoin_PreLoginForm activity;
	
	public PreLoginCloseListener(ActivityJoin_PreLoginForm activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
