/*
 * Click handler for the marking location screen that only shows a fixed short toast text through
 * ToastHelper and starts no other work on the activity.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.location.ActivityLocation_2_marking;

public class AlreadyRequestingClickListener implements View.OnClickListener {
    final ActivityLocation_2_marking activity;

    public AlreadyRequestingClickListener(ActivityLocation_2_marking activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastHelper.showText(activity, "no already requesting");
    }
}
