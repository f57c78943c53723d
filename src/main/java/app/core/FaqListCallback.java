/*
 * Builds the application's keyed category items from a status-1 group reply; other statuses and
 * failures leave the existing items untouched.
 */
package app.core;

import vh.frl.checman.CMApplication;

/**
 * Keys the fetched company categories for the application.
 */
public class FaqListCallback implements ResultCallback<GroupResponse> {
    final CMApplication application;

    public FaqListCallback(CMApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(GroupResponse result) {
        if (result.status == 1) {
            CMApplication.buildKeyedItemsFor(application, result.groups);
        }
    }

    @Override
    public void onFailure() {
    }
}
