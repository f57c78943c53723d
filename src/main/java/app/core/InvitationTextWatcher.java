/*
 * Text watcher on the add-employees invitation screen. After every edit, it asks the activity to
 * update its confirm button, so the button follows the entered text.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.activity.util.ActivityUtilAddEmployees_Invitation;

public class InvitationTextWatcher implements TextWatcher {
	final ActivityUtilAddEmployees_Invitation activity;

	public InvitationTextWatcher(ActivityUtilAddEmployees_Invitation activity) {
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
		ActivityUtilAddEmployees_Invitation.invokeUpdateConfirmButton(activity);
	}
}
