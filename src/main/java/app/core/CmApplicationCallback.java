/*
 * A ResultCallback for BaseResponse that keeps a CMApplication reference but ignores both the
 * success result and the failure.
 */
package app.core;

import vh.frl.checman.CMApplication;

public class CmApplicationCallback implements ResultCallback<BaseResponse> {

    final CMApplication application;

    public CmApplicationCallback(CMApplication application) {
        this.application = application;
    }

    /**
     * Empty, so any parsed response handed to this callback is dropped.
     */
    @Override
    public void onSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void onFailure() {

    }
}
