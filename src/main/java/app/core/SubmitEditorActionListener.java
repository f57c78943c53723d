/*
 * Keyboard action handler for the staff company position form. It ignores every action other than
 * Done, and it submits only when updateSubmitButton returns true.
 */
package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_04_companyPositionInfo;

public class SubmitEditorActionListener implements TextView.OnEditorActionListener {

	final ActivityJoin_Staff_04_companyPositionInfo activity;

	public SubmitEditorActionListener(ActivityJoin_Staff_04_companyPositionInfo activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Done submits only a valid form.
		if (actionId == EditorInfo.IME_ACTION_DONE && ActivityJoin_Staff_04_companyPositionInfo.updateSubmitButton(this.activity)) {
			ActivityJoin_Staff_04_companyPositionInfo.submitCompanyInfo(this.activity);
		}
		// Returning false leaves the event unconsumed, so the keyboard's default Done behavior
		// still runs after any submit.
		return false;
	}

}
