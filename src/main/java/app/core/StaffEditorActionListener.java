/*
 * Submits from the keyboard: on the Done action, submitOf runs only when validateInputsOf and then
 * refreshNextButtonOf both return true, and refreshNextButtonOf is skipped when validation fails.
 */
package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_01_Code;

public class StaffEditorActionListener implements TextView.OnEditorActionListener {

	final ActivityJoin_Staff_01_Code activity;

	public StaffEditorActionListener(ActivityJoin_Staff_01_Code activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			if (ActivityJoin_Staff_01_Code.validateInputsOf(this.activity)) {
				if (ActivityJoin_Staff_01_Code.refreshNextButtonOf(this.activity)) {
					ActivityJoin_Staff_01_Code.submitOf(this.activity);
				}
			}
		}
		// Returning false in every case reports the action as not consumed.
		return false;
	}

}
