/*
 * Click handler that forwards the click to runSaveLocation on the marking location screen, passing
 * that same activity as the argument.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.location.ActivityLocation_2_marking;

public class ConfirmClickListener2 implements View.OnClickListener {
    final ActivityLocation_2_marking activity;

    public ConfirmClickListener2(ActivityLocation_2_marking activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.runSaveLocation(activity);
    }
}
