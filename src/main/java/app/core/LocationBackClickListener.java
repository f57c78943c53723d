/*
 * Makes a view act as the location list's back button by calling onBackPressed, so taps follow the
 * same path as the system back key.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.location.ActivityLocation_1_list;

public class LocationBackClickListener implements View.OnClickListener {

    final ActivityLocation_1_list activity;

    public LocationBackClickListener(ActivityLocation_1_list activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
