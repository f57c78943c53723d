/*
 * Re-evaluates the Next button of the company info step after each edit; the before and during
 * hooks do nothing, so only the settled text is checked.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.activity.join.ActivityJoin_04_CompanyInfo;

public class CompanyWatcher implements TextWatcher {
	final ActivityJoin_04_CompanyInfo activity;

	public CompanyWatcher(ActivityJoin_04_CompanyInfo activity) {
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
		ActivityJoin_04_CompanyInfo.updateNextButton(activity);
	}
}
