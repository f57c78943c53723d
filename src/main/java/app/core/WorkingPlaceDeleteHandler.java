/*
 * Handles the server's reply to deleting a working place for the detail activity. Status 1 shows a
 * success toast and closes the activity with a result, and any other status shows the response
 * message as an error. The activity's progress dialog is dismissed after success, an error status,
 * a caught exception and a failure alike.
 */
package app.core;

import vh.frl.checman.R;
import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;

public class WorkingPlaceDeleteHandler implements ResultCallback<BaseResponse> {
    final ActivitySetting_WorkingPlace_Detail activity;

    public WorkingPlaceDeleteHandler(ActivitySetting_WorkingPlace_Detail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        try {
            if (response.status == 1) {
                AlertToast.showOk(activity, activity.getString(R.string.Successfully_deleted));
                ActivitySetting_WorkingPlace_Detail.finishWithResult(activity);
            } else {
                AlertToast.showErrorLong(activity, response.message);
            }
        } catch (Exception e1) {
            // An exception from showing the toast or finishing is only printed, and the finally
            // block still dismisses the dialog.
            e1.printStackTrace();
        } finally {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure() {
        activity.progressDialog.dismiss();
    }
}
