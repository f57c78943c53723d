/*
 * Text watcher on the holiday picker's title field. After every edit, including deletes and
 * pastes, it asks the activity to refresh its confirm button; the two earlier hooks are left
 * empty.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.activity.util.ActivityHolidayPicker;

public class HolidayPickerTitleWatcher implements TextWatcher {
	final ActivityHolidayPicker activity;

	public HolidayPickerTitleWatcher(ActivityHolidayPicker activity) {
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
		ActivityHolidayPicker.refreshConfirmButton(activity);
	}
}
