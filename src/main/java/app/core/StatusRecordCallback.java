/*
 * Stores a successful HomeStateResponse as the application's location info, then reports the
 * stored value to the wrapped callback; failures pass straight through.
 */
package app.core;

import vh.frl.checman.CMApplication;

public class StatusRecordCallback implements ResultCallback<HomeStateResponse> {
    final CMApplication application;
    private final ResultCallback callback;

    public StatusRecordCallback(CMApplication application, ResultCallback callback) {

        this.application = application;
        this.callback = callback;
    }


    @Override
    public void onSuccess(HomeStateResponse result) {

        try {

            if (result.status == 1) {

                CMApplication.setLocationInfo(application, result);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // This is in finally, so the caller is answered even when storing throws; a status
            // other than 1 yields the previously stored info.
            callback.onSuccess(CMApplication.getLocationInfo(application));

        }
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
