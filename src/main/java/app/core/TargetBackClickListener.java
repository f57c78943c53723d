/*
 * Back button on the notice target picker: it finishes without setting a result, so the caller
 * receives a cancel and no selection.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.notice.ActivityNoticeTargetPicker;

public class TargetBackClickListener implements View.OnClickListener {
    final ActivityNoticeTargetPicker activity;

    public TargetBackClickListener(ActivityNoticeTargetPicker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
