/*
 * Next button handler for the SMS verification step; the tap is passed straight to the activity's
 * static goNext method.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_08_SMSAuth;

public class SmsAuthNextClickListener implements View.OnClickListener {
	final ActivityJoin_08_SMSAuth activity;

	public SmsAuthNextClickListener(ActivityJoin_08_SMSAuth activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityJoin_08_SMSAuth.goNext(activity);
	}
}
