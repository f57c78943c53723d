/*
 * Back button handler on the SMS verification step, handing the tap to the activity's own
 * back-press handling.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_08_SMSAuth;

public class SmsAuthBackClickListener implements View.OnClickListener {
	final ActivityJoin_08_SMSAuth activity;

	public SmsAuthBackClickListener(ActivityJoin_08_SMSAuth activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
