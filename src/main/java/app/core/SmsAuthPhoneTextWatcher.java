/*
 * Text watcher on the phone number field of the SMS step: once each edit has been applied, it has
 * the activity refresh the submit button. The other two callbacks are empty.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.activity.join.ActivityJoin_08_SMSAuth;

public class SmsAuthPhoneTextWatcher implements TextWatcher {
	final ActivityJoin_08_SMSAuth activity;

	public SmsAuthPhoneTextWatcher(ActivityJoin_08_SMSAuth activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		ActivityJoin_08_SMSAuth.refreshSubmitButton(activity);
	}
}
