/*
 * Click handler that starts ActivityNoticeTargetPicker for a result from the notice edit screen.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.notice.ActivityNoticeEdit;
import vh.frl.checman.activity.notice.ActivityNoticeTargetPicker;

/**
 * Opens the target team picker; its result comes back with request code 9048.
 */
public class NoticeTeamButtonClickListener implements View.OnClickListener {
    final ActivityNoticeEdit activity;

    public NoticeTeamButtonClickListener(ActivityNoticeEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 9048 must stay different from the category picker's 6409 so that the two results can be
        // told apart when they return.
        activity.startActivityForResult(new Intent(activity, ActivityNoticeTargetPicker.class), 9048);
    }
}
