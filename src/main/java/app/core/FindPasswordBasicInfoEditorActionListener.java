/*
 * Lets the keyboard's Done action submit the recovery request, but only after the activity's input
 * check passes.
 */
package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import vh.frl.checman.activity.util.ActivityFindPasssword_1_basicInfo;

public class FindPasswordBasicInfoEditorActionListener implements TextView.OnEditorActionListener{
    final ActivityFindPasssword_1_basicInfo info;

    public FindPasswordBasicInfoEditorActionListener(ActivityFindPasssword_1_basicInfo info) {
        this.info = info;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other action ids are ignored.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (ActivityFindPasssword_1_basicInfo.checkInput(info)) {
                ActivityFindPasssword_1_basicInfo.sendResetRequest(info);
            }
        }
        // Returning false leaves the action unconsumed, so the keyboard's default Done handling
        // still runs.
        return false;
    }
}
