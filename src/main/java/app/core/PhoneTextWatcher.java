/*
 * Watches the phone or e-mail entry field. It switches the Add button between a blue, clickable
 * state that uses the activity's add listener and a disabled state.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.activity.util.ActivityAddPhoneOrEmail;

/**
 * Enables Add while the field holds text.
 */
public class PhoneTextWatcher implements TextWatcher {
	final ActivityAddPhoneOrEmail activity;

	public PhoneTextWatcher(ActivityAddPhoneOrEmail activity) {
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
		CustomTextButton add = ActivityAddPhoneOrEmail.getAddButton(activity);
		// Trimming keeps Add disabled for spaces alone; for example, "  " has length 2 but trims
		// to 0.
		if (s.toString().trim().length() > 0) {
			add.setTextBlue(add.getText(), ActivityAddPhoneOrEmail.getAddClickListener(activity));
		} else {
			add.setTextDisabled(add.getText());
		}
	}
}
