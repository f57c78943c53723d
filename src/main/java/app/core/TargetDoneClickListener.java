/*
 * Done button handler for the notice target picker, which calls two static activity steps in a
 * fixed order.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.notice.ActivityNoticeTargetPicker;

/**
 * Rebuilds the selection from the boxes and returns it.
 */
public class TargetDoneClickListener implements View.OnClickListener {
    final ActivityNoticeTargetPicker activity;

    public TargetDoneClickListener(ActivityNoticeTargetPicker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This call must come before finishWithSelection, which returns the selection that this
        // call has just rebuilt.
        ActivityNoticeTargetPicker.updateSubmitButton(activity);
        ActivityNoticeTargetPicker.finishWithSelection(activity);
    }
}
