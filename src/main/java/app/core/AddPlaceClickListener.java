/*
 * Click handler that opens the place-adding screen from the notice-writing map screen, passing the
 * activity's current address under DATA_CMADDRESS.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.util.location.ActivityLocation_2_add;
import vh.frl.checman.activity.util.location.CopyOfActivityLocation_Notice_Write;

public class AddPlaceClickListener implements View.OnClickListener
{
    final CopyOfActivityLocation_Notice_Write activity;

    public AddPlaceClickListener(CopyOfActivityLocation_Notice_Write activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, ActivityLocation_2_add.class);
        intent.putExtra("DATA_CMADDRESS", CopyOfActivityLocation_Notice_Write.getAddress(activity));

        // Request code 1 identifies this launch when the add screen returns its result to the host
        // activity.
        activity.startActivityForResult(intent, 1);
    }
}
