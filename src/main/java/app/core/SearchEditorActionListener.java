/*
 * Refreshes the add screen's save button when the user presses Done on the keyboard; other editor
 * actions are ignored.
 */
package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import vh.frl.checman.activity.util.location.ActivityLocation_2_add;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final ActivityLocation_2_add activity;

    public SearchEditorActionListener(ActivityLocation_2_add activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ActivityLocation_2_add.updateSaveButton(activity);
        }
        // Returning false leaves the action unconsumed, so the text view's default handling for
        // the action, such as closing the keyboard on Done, still runs.
        return false;
    }
}
