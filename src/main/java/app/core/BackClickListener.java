/*
 * Routes a click on an add-screen view to the activity's back handling, so the view acts like the
 * system back key.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.location.ActivityLocation_2_add;

public class BackClickListener implements View.OnClickListener {
    final ActivityLocation_2_add activity;

    public BackClickListener(ActivityLocation_2_add activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
