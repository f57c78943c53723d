/*
 * Dismisses the location-request dialog activity on a close tap by finishing it, with no result
 * set.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityDialogLocationRequest;

public class LocationRequestCloseClickListener implements View.OnClickListener{
    final ActivityDialogLocationRequest request;

    public LocationRequestCloseClickListener(ActivityDialogLocationRequest request) {
        this.request = request;
    }

    @Override
    public void onClick(View v) {
        request.finish();
    }
}
