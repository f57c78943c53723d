/*
 * Callback for saving a working-place setting. On status 1 it shows a success toast, copies the
 * selected comment id into the location's startHour or endHour by level, stores the new label and
 * finishes the activity with a result. Other statuses show the server message. The progress dialog
 * is dismissed on every outcome.
 */
package app.core;

import vh.frl.checman.R;
import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;

public class WorkingPlaceDetailCallback implements ResultCallback<BaseResponse> {

    final ActivitySetting_WorkingPlace_Detail activity;
    /**
     * The label sent with the request, written into the location only after the server accepts it.
     */
    private final String newValue;

    public WorkingPlaceDetailCallback(ActivitySetting_WorkingPlace_Detail activity, String newValue) {
        this.activity = activity;
        this.newValue = newValue;
    }

    @Override
    public void onSuccess(BaseResponse response) {

        try {
            if (response.status == 1) {
                AlertToast.showOk(activity, activity.getString(R.string.Successfully_changed));

                // Level 1 copies the category id into startHour and level 2 into endHour. Other
                // levels, or no selection, copy nothing.
                if (ActivitySetting_WorkingPlace_Detail.getComment(activity) != null) {
                    if (ActivitySetting_WorkingPlace_Detail.getComment(activity).level == 1) {
                        ActivitySetting_WorkingPlace_Detail.getLocation(activity).startHour = ActivitySetting_WorkingPlace_Detail.getComment(activity).id;
                    } else if (ActivitySetting_WorkingPlace_Detail.getComment(activity).level == 2) {
                        ActivitySetting_WorkingPlace_Detail.getLocation(activity).endHour = ActivitySetting_WorkingPlace_Detail.getComment(activity).id;
                    }
                }

                // The label is set whether or not a selection exists, and before finishWithResult
                // runs.
                ActivitySetting_WorkingPlace_Detail.getLocation(activity).label = newValue;

                ActivitySetting_WorkingPlace_Detail.finishWithResult(activity);
            } else {
                AlertToast.showErrorLong(activity, response.message);
            }
        } catch (Exception e) {
            // An exception here skips finishing, but the finally block still dismisses the dialog.
            e.printStackTrace();
        }
        finally {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure() {

        activity.progressDialog.dismiss();
    }
}
