/*
 * Submits the pre-login form when the keyboard's Done action fires.
 */
package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import vh.frl.checman.activity.util.ActivityJoin_PreLoginForm;

public class PreLoginEditorActionListener implements TextView.OnEditorActionListener { 
	final ActivityJoin_PreLoginForm activity;

	public PreLoginEditorActionListener(ActivityJoin_PreLoginForm activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if ( actionId == EditorInfo.IME_ACTION_DONE ) {
			ActivityJoin_PreLoginForm.requestSubmit(this.activity);
		}
		
		// Returning false leaves the action unconsumed, so the system's default Done handling
		// still runs after the submit.
		return false;
	}
}
