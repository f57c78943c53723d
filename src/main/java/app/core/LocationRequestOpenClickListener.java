/*
 * Opens the location list with LOCATION_MODE 3 and then closes this request dialog.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.util.ActivityDialogLocationRequest;
import vh.frl.checman.activity.util.location.ActivityLocation_1_list;

public class LocationRequestOpenClickListener implements View.OnClickListener{
    final ActivityDialogLocationRequest request;

    public LocationRequestOpenClickListener(ActivityDialogLocationRequest request) {
        this.request = request;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(request, ActivityLocation_1_list.class);
        intent.putExtra("LOCATION_MODE", 3);
        request.startActivity(intent);

        // Finishing after startActivity takes the dialog off the back stack, so going back from
        // the list does not return to it.
        request.finish();
    }
}
