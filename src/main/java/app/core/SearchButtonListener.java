/*
 * When the bound view is clicked, passes the add screen's current address to saveLocation.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.location.ActivityLocation_2_add;

public class SearchButtonListener implements View.OnClickListener {
    final ActivityLocation_2_add activity;

    public SearchButtonListener(ActivityLocation_2_add activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLocation_2_add.saveLocation(activity, ActivityLocation_2_add.getAddress(activity));
    }
}
