/*
 * Lets the keyboard's Done action submit the new password, but only after the activity's input
 * check passes.
 */
package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import vh.frl.checman.activity.util.ActivityFindPasssword_2_newPWInput;

public class FindPasswordNewPwEditorActionListener implements TextView.OnEditorActionListener{
    final ActivityFindPasssword_2_newPWInput input;

    public FindPasswordNewPwEditorActionListener(ActivityFindPasssword_2_newPWInput input) {
        this.input = input;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other action ids are ignored.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (ActivityFindPasssword_2_newPWInput.checkInput(input)) {
                ActivityFindPasssword_2_newPWInput.submitNewPassword(input);
            }
        }
        // Returning false leaves the action unconsumed, so the keyboard's default Done handling
        // still runs.
        return false;
    }
}
