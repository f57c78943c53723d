/*
 * Handles the server reply to an attend or leave request from the marking screen. On status 1 it
 * shows a success toast for the mode and closes the screen with RESULT_OK; any other status shows
 * the server's message and keeps the screen open. The progress dialog is dismissed on every path,
 * including failure.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.location.ActivityLocation_2_marking;

public class AttendResultCallback implements ResultCallback<BaseResponse> {
    final ActivityLocation_2_marking activity;

    public AttendResultCallback(ActivityLocation_2_marking activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        try {
            if (result.status == 1) {
                // Mode 0 shows the attend message and mode 1 the leave message; any other mode
                // shows no toast but still finishes with RESULT_OK.
                if (ActivityLocation_2_marking.getLocationMode(activity) == 0) {
                    AlertToast.showOk(activity, activity.getString(R.string.Successfully_attend));
                } else if (ActivityLocation_2_marking.getLocationMode(activity) == 1) {
                    AlertToast.showOk(activity, activity.getString(R.string.Successfully_left));
                }

                Intent retIntent = new Intent();

                activity.setResult(Activity.RESULT_OK, retIntent);
                activity.finish();
            } else {
                AlertToast.showErrorLong(activity, result.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure() {
        activity.progressDialog.dismiss();
    }
}
