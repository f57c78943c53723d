/*
 * On a profile response with status 1, copies the email, phone number and status3 into a
 * ChoiceItem's title, subtitle and position and saves it with AppUpdateManager.saveUpdateInfo.
 */
package app.core;

import vh.frl.checman.activity.ActivityIntro;

public class IntroResultListener implements ResultCallback<ProfileResponse> {


    final ActivityIntro activity;

    public IntroResultListener(ActivityIntro activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ProfileResponse response) {
        try {
            if(response.status == 1) {
                ChoiceItem updateInfo = new ChoiceItem();
                updateInfo.title = response.email;
                updateInfo.subtitle = response.phoneNumber;
                updateInfo.position = response.status3;
                AppUpdateManager.saveUpdateInfo(activity, updateInfo);
            }

        }catch(Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after success, a non-1 status or a caught exception alike, so each success
            // callback ends with the dialog that checkForUpdate returns, as onFailure does.
            activity.presentDialog(AppUpdateManager.checkForUpdate(activity));
        }
    }

    @Override
    public void onFailure() {
        activity.presentDialog(AppUpdateManager.checkForUpdate(activity));
    }

}
