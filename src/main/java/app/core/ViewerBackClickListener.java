/*
 * Click handler that triggers the location viewer screen's back-press behaviour, as if the system
 * back button were pressed.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.location.ActivityLocation_viewer;

public class ViewerBackClickListener implements View.OnClickListener {
    final ActivityLocation_viewer activity;

    public ViewerBackClickListener(ActivityLocation_viewer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
