package app.core;

import vh.frl.checman.R;
import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;

public class WorkingPlaceDetailCallback implements ResultCallback<BaseResponse> {

    final ActivitySetting_WorkingPlace_Detail activity;
    private final String newValue;

    public WorkingPlaceDetailCallback(ActivitySetting_WorkingPlace_Detail activity, String newValue) {
        this.activity = activity;
        this.newValue = newValue;
    }

    @Override
    public void onSuccess(BaseResponse response) {

        // Exceptions are printed and swallowed. finally dismisses the progress dialog in every
        // case, and onFinish dismisses it as well.
        try {
            // Location fields are updated before returnResultAndFinish so the returned result
            // carries the new values.
            if (response.status == 1) {
                AlertToast.showOk(activity, activity.getString(R.string.Successfully_changed));

                // Type 1 copies the category value into email and type 2 into website. Other
                // types, or no selection, copy nothing.
                if (ActivitySetting_WorkingPlace_Detail.getSelectedCategory(activity) != null) {
                    if (ActivitySetting_WorkingPlace_Detail.getSelectedCategory(activity).type == 1) {
                        ActivitySetting_WorkingPlace_Detail.getLocation(activity).email = ActivitySetting_WorkingPlace_Detail.getSelectedCategory(activity).value;
                    } else if (ActivitySetting_WorkingPlace_Detail.getSelectedCategory(activity).type == 2) {
                        ActivitySetting_WorkingPlace_Detail.getLocation(activity).website = ActivitySetting_WorkingPlace_Detail.getSelectedCategory(activity).value;
                    }
                }

                ActivitySetting_WorkingPlace_Detail.getLocation(activity).phone = newValue;

                ActivitySetting_WorkingPlace_Detail.returnResultAndFinish(activity);
            } else {
                AlertToast.showErrorLong(activity, response.message);
            }
        } catch (Exception e) {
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
