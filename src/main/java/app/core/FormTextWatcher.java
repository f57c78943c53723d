/*
 * Runs the staff position form's submit-button check each time a watched field's text settles; the
 * before and during hooks are empty, so the check always sees the finished text.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_04_companyPositionInfo;

/**
 * Re-checks the staff position form after every edit.
 */
public class FormTextWatcher implements TextWatcher {

	final ActivityJoin_Staff_04_companyPositionInfo activity;

	public FormTextWatcher(ActivityJoin_Staff_04_companyPositionInfo activity) {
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
		// Called on every edit, the check turns the button on or off to match the form as it
		// stands now.
		ActivityJoin_Staff_04_companyPositionInfo.updateSubmitButton(this.activity);
	}

}
