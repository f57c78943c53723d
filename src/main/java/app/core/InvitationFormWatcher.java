/*
 * Text watcher on the invitation sign-up form. After every edit, it asks the activity to refresh
 * its submit button, so the button follows the form's current contents.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.activity.join.ActivityJoin_09_Invitation;

public class InvitationFormWatcher implements TextWatcher {
	final ActivityJoin_09_Invitation activity;

	public InvitationFormWatcher(ActivityJoin_09_Invitation activity) {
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
		ActivityJoin_09_Invitation.refreshSubmitButton(activity);
	}
}
