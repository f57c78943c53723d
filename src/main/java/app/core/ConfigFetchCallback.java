/*
 * Wraps a holiday-list callback so a successful reply is saved as the application's config before
 * the caller sees it.
 */
package app.core;

import vh.frl.checman.CMApplication;

/**
 * Stores a successful holiday list as the holiday config and passes the reply on.
 */
public class ConfigFetchCallback implements ResultCallback<HolidayListResponse> {
    final CMApplication application;
    private final ResultCallback<HolidayListResponse> callback;

    public ConfigFetchCallback(CMApplication application, ResultCallback<HolidayListResponse> callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    public void onSuccess(HolidayListResponse result) {
        // Only status 1 is stored; any other status still reaches the callback, so the caller must
        // check the status itself.
        if (result.status == 1) {
            CMApplication.setConfig(application, result);
        }
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
