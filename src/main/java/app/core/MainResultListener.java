/*
 * Passes an attend-policy response with status 1 on to checkAttendRule with true; other statuses
 * and onFailure do nothing, and an exception from checkAttendRule is caught and printed.
 */
package app.core;

import vh.frl.checman.activity.ActivityMain;

public class MainResultListener implements ResultCallback<AttendPolicyResponse> {


    final ActivityMain activity;

    public MainResultListener(ActivityMain activity) {
        this.activity = activity;
    }

    public void onSuccess(AttendPolicyResponse response) {
        try {
            if (response.status == 1) {
                this.activity.checkAttendRule(response, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFailure() {

    }
}
