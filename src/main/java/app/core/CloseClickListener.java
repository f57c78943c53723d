/*
 * Click handler that forwards the click to runReturnLocationResult on the marking location screen,
 * passing that same activity as the argument.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.location.ActivityLocation_2_marking;

public class CloseClickListener implements View.OnClickListener {
    final ActivityLocation_2_marking activity;

    public CloseClickListener(ActivityLocation_2_marking activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.runReturnLocationResult(activity);
    }
}
