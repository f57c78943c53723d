/*
 * Handles the reply to a check-in from the marking screen. Status 1 shows a success toast and
 * returns RESULT_OK to the caller; any other status shows the server's message and keeps the
 * screen open.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.location.ActivityLocation_2_marking;

public class CheckinResultCallback implements ResultCallback<BaseResponse> {
    final ActivityLocation_2_marking activity;

    public CheckinResultCallback(ActivityLocation_2_marking activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        try {
            if (result.status == 1) {
                // Mode 3 and every other mode show the same check-in message here.
                if (ActivityLocation_2_marking.getLocationMode(activity) == 3) {
                    AlertToast.showOk(activity, activity.getString(R.string.Successfully_check_in));
                } else {
                    AlertToast.showOk(activity, activity.getString(R.string.Successfully_check_in));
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
            // This runs after success, error status and caught exceptions alike, so the dialog is
            // not left up once a reply arrives; onFailure covers the case with no reply.
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure() {
        activity.progressDialog.dismiss();
    }
}
