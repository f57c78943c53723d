/*
 * Waits for the add screen's next global layout, then marks the screen as locating and refreshes
 * its location.
 */
package app.core;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import vh.frl.checman.activity.util.location.ActivityLocation_2_add;

public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ActivityLocation_2_add activity;
    private final View view;

    public LayoutReadyListener(ActivityLocation_2_add activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // The listener removes itself before doing any work, so later layout passes do not
            // trigger the update again. API levels below Jelly Bean only have the deprecated
            // removal method.
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        // locating is set before updateLocation so that the call sees the flag.
        activity.locating = true;
        ActivityLocation_2_add.updateLocation(activity);
    }
}
