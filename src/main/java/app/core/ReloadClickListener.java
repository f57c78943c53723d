/*
 * Click handler that forwards the click to runSubmitLocation on the marking location screen,
 * passing that same activity as the argument.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.location.ActivityLocation_2_marking;

public class ReloadClickListener implements View.OnClickListener {
    final ActivityLocation_2_marking activity;

    public ReloadClickListener(ActivityLocation_2_marking activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.runSubmitLocation(activity);
    }
}
