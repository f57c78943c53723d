package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityLoginMain;

/**
 * Debug header button shown while the test server is chosen: switches to the real server.
 */
public class ServerLabelRedListener implements View.OnClickListener {
    final ActivityLoginMain activity;

    public ServerLabelRedListener(ActivityLoginMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ApiEndpoints(activity).setRealServer(true);
        ActivityLoginMain.updateServerLabelOf(activity);
    }
}
