package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.notice.ActivityNoticeTargetPicker;
import vh.frl.checman.activity.notice.ActivityNoticeWrite;

/**
 * Opens the target team picker; its result comes back with request code 9048.
 */
public class TeamClickListener implements View.OnClickListener {
    final ActivityNoticeWrite activity;

    public TeamClickListener(ActivityNoticeWrite activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, ActivityNoticeTargetPicker.class), 9048);
    }
}
