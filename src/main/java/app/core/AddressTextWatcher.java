/*
 * Watches the address query field. When the field is emptied, it hides both the result list and
 * the no-result text, which clears the screen of the last search.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_05_Map;

/**
 * Clearing the query clears the results shown for it.
 */
public class AddressTextWatcher implements TextWatcher {
	final ActivityJoin_05_Map activity;

	public AddressTextWatcher(ActivityJoin_05_Map activity) {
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
		// Only the empty case acts, so editing a non-empty query leaves the previous results on
		// screen.
		if (s.length() == 0) {
			ActivityJoin_05_Map.getAddressList(activity).setVisibility(View.GONE);
			ActivityJoin_05_Map.getEmptyText(activity).setVisibility(View.GONE);
		}
	}
}
