package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.join.ActivityLoginMain;
import vh.frl.checman.activity.util.ActivityFindPasssword_1_basicInfo;

public class FindPwClickListener implements View.OnClickListener {
    final ActivityLoginMain activity;

    public FindPwClickListener(ActivityLoginMain activity) {
        this.activity = activity;
    }

    /**
     * Opens the first password recovery step; the login screen stays below it.
     */
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ActivityFindPasssword_1_basicInfo.class));
    }
}
