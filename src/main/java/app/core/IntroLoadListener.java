/*
 * Receives attend-policy results for the intro screen; onSuccess and onFailure are both empty, so
 * neither outcome changes anything.
 */
package app.core;

import vh.frl.checman.activity.ActivityIntro;

public class IntroLoadListener implements ResultCallback<AttendPolicyResponse> {


    final ActivityIntro activity;

    public IntroLoadListener(ActivityIntro activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AttendPolicyResponse response) {
    }

    @Override
    public void onFailure() {

    }

}
