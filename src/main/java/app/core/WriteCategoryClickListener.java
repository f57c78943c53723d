/*
 * A click starts the category picker from the write screen for a result, so the activity's own
 * result handling receives what was picked, not this listener.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.notice.ActivityNoticeCategoryPicker;
import vh.frl.checman.activity.notice.ActivityNoticeWrite;

/**
 * Opens the notice category picker; its result comes back with request code 6409.
 */
public class WriteCategoryClickListener implements View.OnClickListener {
    final ActivityNoticeWrite activity;

    public WriteCategoryClickListener(ActivityNoticeWrite activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, ActivityNoticeCategoryPicker.class), 6409);
    }
}
