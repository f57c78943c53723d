package app.core;

import android.view.ViewTreeObserver;

import vh.frl.checman.activity.ActivityMain;

public class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ActivityMain activity;

    public MainLayoutListener(ActivityMain activity) {
        this.activity = activity;
    }


    @Override
    public void onGlobalLayout() {
        AppLog.e("ActivityMain", "====== 진입:시작");

        // Runs on every global layout pass, so pendingTask is posted again, 500 ms later, each
        // time.
        ActivityMain.getHandler(this.activity).postDelayed(this.activity.pendingTask, 500);
    }

}
