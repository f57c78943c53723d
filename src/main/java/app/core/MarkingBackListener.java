/*
 * Routes a click on a marking-screen view to the activity's back handling, so the view acts like
 * the system back key.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.location.ActivityLocation_2_marking;

public class MarkingBackListener implements View.OnClickListener {
    final ActivityLocation_2_marking activity;

    public MarkingBackListener(ActivityLocation_2_marking activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
