/*
 * Opens the marking screen for the tapped row of the location list.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.activity.util.location.ActivityLocation_1_list;

public class LocationListItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityLocation_1_list activity;

    public LocationListItemClickListener(ActivityLocation_1_list activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes the activity's item list directly, so that list must be the one the
        // adapter was built from; each element is cast to ShiftRecord.
        ActivityLocation_1_list.startMarkingActivityFor(activity, (ShiftRecord) ActivityLocation_1_list.getItems(activity).get(position));
    }
}
