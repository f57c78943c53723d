package app.core;

import android.view.View;

import vh.frl.checman.activity.notice.ActivityNoticeTargetPicker;

/**
 * Returns the checked teams. Set while at least one box is checked.
 */
public class TargetSubmitClickListener implements View.OnClickListener {
    final ActivityNoticeTargetPicker activity;

    public TargetSubmitClickListener(ActivityNoticeTargetPicker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNoticeTargetPicker.finishWithSelection(activity);
    }
}
