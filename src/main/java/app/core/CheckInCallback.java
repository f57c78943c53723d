/*
 * Handles the server reply to a check-in sent from the marking location screen, closing that
 * screen with an OK result on success and showing the server's message otherwise.
 */
package app.core;

import android.content.Intent;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.location.ActivityLocation_2_marking;

/**
 * 체크인하기
 */
public class CheckInCallback implements ResultCallback<BaseResponse> {
    final ActivityLocation_2_marking activity;

    public CheckInCallback(ActivityLocation_2_marking activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        try {
            // Status 1 is the only value treated as success; any other status keeps the screen
            // open with the error text.
            if (response.status == 1) {
                AlertToast.showOk(activity, activity.getString(R.string.Successfully_check_in));
                // The intent carries no extras, so the caller learns of success only from
                // RESULT_OK.
                final Intent intent = new Intent();
                activity.setResult(ActivityLocation_2_marking.RESULT_OK, intent);
                activity.finish();
            } else {
                AlertToast.showErrorLong(activity, response.message);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Dismissing here and in onFailure closes the progress dialog on every outcome,
            // including a thrown exception.
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure() {
        activity.progressDialog.dismiss();

    }
}
