package app.core;

import android.view.View;

import vh.frl.checman.activity.util.location.ActivityLocation_Notice_Write;

public class NoticeBackClickListener implements View.OnClickListener {
    final ActivityLocation_Notice_Write activity;

    public NoticeBackClickListener(ActivityLocation_Notice_Write activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the activity's back handling, so this button behaves like system Back.
        activity.onBackPressed();
    }
}
