package app.core;

import android.view.View;

import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;

/**
 * Back button handler of the working-place detail screen; it forwards the click to that activity's
 * onBackPressed, the same path the system Back key takes.
 */
public class WorkingPlaceDetailBackListener implements View.OnClickListener {
    final ActivitySetting_WorkingPlace_Detail detail;

    public WorkingPlaceDetailBackListener(ActivitySetting_WorkingPlace_Detail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.onBackPressed();
    }
}
