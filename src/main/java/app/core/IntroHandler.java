/*
 * Treats any message as the end of the intro wait. It opens the next screen only if the activity
 * reference is set, the activity is not finishing and a skip is pending. It sets readyToProceed in
 * every case.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import vh.frl.checman.activity.ActivityIntro;

public class IntroHandler extends Handler {
    final ActivityIntro activity;

    public IntroHandler(ActivityIntro activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if(activity.activity!=null) {
            if(!activity.activity.isFinishing()) {
                if(activity.skipPending) {
                    activity.openNextScreen();
                }
            }
        }
        activity.readyToProceed = true;
    }
}
