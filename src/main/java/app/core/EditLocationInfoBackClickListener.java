/*
 * Routes a tap on the location-info back control to the activity's own back handling, so both
 * exits behave alike.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityEditLocationInfo;

public class EditLocationInfoBackClickListener implements View.OnClickListener {
    final ActivityEditLocationInfo info;

    public EditLocationInfoBackClickListener(ActivityEditLocationInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
       info.onBackPressed();
    }
}
