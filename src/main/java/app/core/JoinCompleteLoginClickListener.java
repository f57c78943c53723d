/*
 * Click handler on the sign-up completion screen that opens the login activity and then closes
 * this screen.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_10_Complete;
import vh.frl.checman.activity.join.ActivityLoginMain;

/**
 * Goes back to the login screen, where the new owner logs in.
 */
public class JoinCompleteLoginClickListener implements View.OnClickListener {
	final ActivityJoin_10_Complete activity;

	public JoinCompleteLoginClickListener(ActivityJoin_10_Complete activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ActivityLoginMain.class);
		// CLEAR_TOP removes activities above an existing login screen, and SINGLE_TOP reuses that
		// instance rather than creating a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
