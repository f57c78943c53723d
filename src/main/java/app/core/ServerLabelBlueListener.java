package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityLoginMain;

/**
 * Debug header button shown while the real server is chosen: switches to the test server.
 */
public class ServerLabelBlueListener implements View.OnClickListener {
    final ActivityLoginMain activity;

    public ServerLabelBlueListener(ActivityLoginMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ApiEndpoints(activity).setRealServer(false);
        ActivityLoginMain.updateServerLabelOf(activity);
    }
}
