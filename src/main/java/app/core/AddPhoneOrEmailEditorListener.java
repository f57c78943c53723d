/*
 * Keyboard editor-action handler that starts the add step of the given activity when the input
 * method reports the done action.
 */
package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import vh.frl.checman.activity.util.ActivityAddPhoneOrEmail;

public class AddPhoneOrEmailEditorListener implements TextView.OnEditorActionListener {
    final ActivityAddPhoneOrEmail activity;

    public AddPhoneOrEmailEditorListener(ActivityAddPhoneOrEmail activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId,
                                  KeyEvent event) {
        // the "done" action triggers the add; the event is not consumed
        boolean handled = (actionId == EditorInfo.IME_ACTION_DONE);
        if (handled) {
            // Passes the stored activity to the static trigger. Any other action id, such as next
            // or send, is ignored.
            ActivityAddPhoneOrEmail.triggerAdd(activity);
        }
        return false;
    }
}
