/*
 * Click handler on the SMS verification step that launches the country code picker for a result.
 * The activity's result handler must check for the same request code that is used here.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_08_SMSAuth;
import vh.frl.checman.activity.util.ActivityCountryCodePicker;

/**
 * Opens the country code picker; the chosen country returns under request code 3547.
 */
public class SmsAuthCountryCodeClickListener implements View.OnClickListener {
	final ActivityJoin_08_SMSAuth activity;

	public SmsAuthCountryCodeClickListener(ActivityJoin_08_SMSAuth activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, ActivityCountryCodePicker.class), 3547);
	}
}
