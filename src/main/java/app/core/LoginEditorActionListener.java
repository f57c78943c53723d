/*
 * Turns the keyboard's editor action on the login screen into a login attempt through static
 * helpers of the activity it was built with.
 */
package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import vh.frl.checman.activity.join.ActivityLoginMain;

public class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final ActivityLoginMain activity;

    public LoginEditorActionListener(ActivityLoginMain activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action logs in, and only while both fields are filled.
        if (actionId == EditorInfo.IME_ACTION_DONE && ActivityLoginMain.isLoginInputFilledOf(activity)) {
            ActivityLoginMain.startLoginOf(activity);
        }
        // Returning false leaves the action unconsumed, so the TextView's default handling of it
        // still runs.
        return false;
    }
}
