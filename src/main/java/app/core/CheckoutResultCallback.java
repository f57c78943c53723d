/*
 * Handles a reply to a request from the marking screen. On status 1 it shows a success toast and
 * swaps the buttons so only the request-location Off button is visible, and the screen stays open.
 * Any other status shows the server's message. The progress dialog is dismissed on every path,
 * including failure.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.location.ActivityLocation_2_marking;

public class CheckoutResultCallback implements ResultCallback<BaseResponse> {
    final ActivityLocation_2_marking activity;

    public CheckoutResultCallback(ActivityLocation_2_marking activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        try {
            if (result.status == 1) {
                AlertToast.showOk(activity, activity.getString(R.string.succeeded_result));

                ActivityLocation_2_marking.getRequestLocationOnButton(activity).setVisibility(View.GONE);
                ActivityLocation_2_marking.getRequestLocationOffButton(activity).setVisibility(View.VISIBLE);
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
