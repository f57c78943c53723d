/*
 * Keeps a character counter and the confirm button up to date as the word is typed.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import vh.frl.checman.activity.util.ActivityTodayWord;

public class TodayWordTextWatcher implements TextWatcher {
	private final TextView counter;
	final ActivityTodayWord activity;
	
	public TodayWordTextWatcher(ActivityTodayWord activity, TextView counter) {
		this.activity = activity;
		this.counter = counter;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if ( s != null ) {
			// Shows the length over 120, so 37 characters gives 37/120; the 120 is only displayed
			// here and no limit is applied.
			this.counter.setText(s.length() + "/" + 120);
			
			// Update confirm button
			ActivityTodayWord.invokeUpdateConfirmButton(this.activity);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
