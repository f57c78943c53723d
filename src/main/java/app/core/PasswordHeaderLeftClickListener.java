package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityChangePasssword;

/**
 * Header back button, handled like the system back key.
 */
public class PasswordHeaderLeftClickListener implements View.OnClickListener {
	final ActivityChangePasssword activity;

	public PasswordHeaderLeftClickListener(ActivityChangePasssword activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
