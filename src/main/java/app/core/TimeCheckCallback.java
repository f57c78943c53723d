/*
 * Starts a two-request chain. A HomeStateResponse with status 1 seeds a PickerState with its
 * current settings, then a profile fetch is started whose TimeWindowCheckCallback finishes the
 * decision. Any other status, an exception or a failed request reports failure to the wrapped
 * callback.
 */
package app.core;

import vh.frl.checman.CMApplication;

public class TimeCheckCallback implements ResultCallback<HomeStateResponse> {
    final CMApplication application;
    private final ResultCallback callback;

    public TimeCheckCallback(CMApplication application, ResultCallback callback) {

        this.application = application;
        this.callback = callback;
    }

    @Override
    public void onSuccess(HomeStateResponse result) {
        try {
            if (result.status == 1) {
                PickerState state = new PickerState();
                state.settings = result.current;

                application.fetchProfile(true, new TimeWindowCheckCallback(this, callback, state, result));
            } else {
                callback.onFailure();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            callback.onFailure();
        }
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
