/*
 * Result callback for posting a notice from the write screen. The activity's controller is
 * dismissed first, on success and on failure alike.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import vh.frl.checman.activity.notice.ActivityNoticeWrite;

/**
 * Closes the write screen with RESULT_OK once the notice is posted, so the list reloads.
 */
public class UploadListener implements ResultCallback<BaseResponse> {
    final ActivityNoticeWrite activity;

    public UploadListener(ActivityNoticeWrite activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        activity.controller.dismiss();
        if (result.status == 1) {
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        } else {
            // On a non-1 status the screen stays open, and the error text is built from both the
            // status code and the server message.
            AlertToast.showErrorLong(activity, ErrorMessages.getErrorMessage(activity, result.status, result.message));
        }
    }

    @Override
    public void onFailure() {
        activity.controller.dismiss();
    }
}
