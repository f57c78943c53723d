/*
 * Text watcher on the staff company-code form. Only afterTextChanged is used, so the Next button
 * is re-evaluated against the finished text and not while a change is still in progress.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_01_Code;

/**
 * Re-checks the company code form after every edit of either field.
 */
public class StaffCodeTextWatcher implements TextWatcher {

	final ActivityJoin_Staff_01_Code activity;

	public StaffCodeTextWatcher(ActivityJoin_Staff_01_Code activity) {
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
		ActivityJoin_Staff_01_Code.refreshNextButtonOf(this.activity);
	}

}
