/*
 * Text watcher for the working place detail form that calls refreshSaveButton after each edit, so
 * the save button follows what the fields currently hold.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;

/**
 * Re-checks the working place form after every edit of its name or phone.
 */
public class PhoneTextWatcher2 implements TextWatcher {

	final ActivitySetting_WorkingPlace_Detail activity;

	public PhoneTextWatcher2(ActivitySetting_WorkingPlace_Detail activity) {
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
		// Runs after every change, deletions included, so clearing a field is checked again too.
		ActivitySetting_WorkingPlace_Detail.refreshSaveButton(activity);
	}

}
