/*
 * Handles the result of adding a working place from the detail settings screen. An error status
 * shows a toast with the server's message. Success shows a toast and finishes the screen. The
 * progress dialog is dismissed on every path.
 */
package app.core;

import vh.frl.checman.R;
import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;

public class WorkingPlaceAddCallback implements ResultCallback<BaseResponse> {
    final ActivitySetting_WorkingPlace_Detail detail;

    public WorkingPlaceAddCallback(ActivitySetting_WorkingPlace_Detail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        try {
            // Any status other than 1 shows the server's message and leaves the screen open.
            if (response.status != 1) {
                AlertToast.showErrorLong(detail, response.message);
                return;
            }

            AlertToast.showOk(detail, detail.getString(R.string.Successfully_added));
            // finishWithResult runs only after the success toast has been shown.
            ActivitySetting_WorkingPlace_Detail.finishWithResult(detail);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Placed in finally so the dialog also closes when the response is null or handling
            // throws.
            detail.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure() {
        // A failure only closes the dialog; no message is shown.
        detail.progressDialog.dismiss();
    }
}
