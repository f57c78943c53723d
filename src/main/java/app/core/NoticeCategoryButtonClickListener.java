/*
 * Click handler on the notice edit screen that starts ActivityNoticeCategoryPicker and waits for
 * its result.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.notice.ActivityNoticeCategoryPicker;
import vh.frl.checman.activity.notice.ActivityNoticeEdit;

/**
 * Opens the notice category picker; its result comes back with request code 6409.
 */
public class NoticeCategoryButtonClickListener implements View.OnClickListener {
    final ActivityNoticeEdit activity;

    public NoticeCategoryButtonClickListener(ActivityNoticeEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The edit screen matches 6409 when the picker's result arrives. The team picker uses
        // 9048, so the two codes must stay distinct.
        activity.startActivityForResult(new Intent(activity, ActivityNoticeCategoryPicker.class), 6409);
    }
}
