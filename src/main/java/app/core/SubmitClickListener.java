/*
 * Click handler that forwards the click to runStopWorkingLocation on the marking location screen,
 * passing that same activity as the argument.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.location.ActivityLocation_2_marking;

public class SubmitClickListener implements View.OnClickListener {
    final ActivityLocation_2_marking activity;

    public SubmitClickListener(ActivityLocation_2_marking activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.runStopWorkingLocation(activity);
    }
}
