package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityLoginMain;

/**
 * The login screen's header "log in" button; it is clickable only while both fields are filled.
 */
public class HeaderClickListener implements View.OnClickListener {
    final ActivityLoginMain activity;

    public HeaderClickListener(ActivityLoginMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLoginMain.startLoginOf(activity);
    }
}
