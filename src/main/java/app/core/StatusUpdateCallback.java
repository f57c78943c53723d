/*
 * Stores a successful AttendPolicyResponse as the application's profile, then reports the stored
 * profile to the wrapped callback; failures pass straight through.
 */
package app.core;

import vh.frl.checman.CMApplication;

public class StatusUpdateCallback implements ResultCallback<AttendPolicyResponse> {
    final CMApplication application;
    private final ResultCallback callback;

    public StatusUpdateCallback(CMApplication application, ResultCallback callback) {

        this.application = application;
        this.callback = callback;
    }


    @Override
    public void onSuccess(AttendPolicyResponse result) {

        try {

            if (result.status == 1) {
                CMApplication.setProfile(application, result);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // This is in finally, so the caller is answered even when storing throws; a status
            // other than 1 yields the previously stored profile.
            callback.onSuccess(CMApplication.getProfile(application));

        }
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
