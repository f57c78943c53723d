/*
 * Turns the keyboard action on the change-password form into a submit through static helpers of
 * the activity it was built with.
 */
package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import vh.frl.checman.activity.util.ActivityChangePasssword;

/**
 * Done on the confirmation field submits when the form is valid.
 */
public class PasswordEditorActionListener implements TextView.OnEditorActionListener {
	final ActivityChangePasssword activity;

	public PasswordEditorActionListener(ActivityChangePasssword activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The short-circuit means updateDoneButton runs only for Done, and its boolean result
		// decides whether submit follows.
		if (actionId == EditorInfo.IME_ACTION_DONE && ActivityChangePasssword.updateDoneButton(activity)) {
			ActivityChangePasssword.submit(activity);
		}
		// False leaves the action unconsumed for the TextView's default handling.
		return false;
	}
}
