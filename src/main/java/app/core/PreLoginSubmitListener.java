/*
 * Submits the pre-login form on click, through the same requestSubmit call that the keyboard Done
 * action uses.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityJoin_PreLoginForm;

public class PreLoginSubmitListener implements View.OnClickListener {
	final ActivityJoin_PreLoginForm activity;
	
	public PreLoginSubmitListener(ActivityJoin_PreLoginForm activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityJoin_PreLoginForm.requestSubmit(this.activity);
	}
}
