/*
 * Wraps another ResultCallback. On status 1 it stores the policy with CMApplication.setProfile
 * before forwarding, so the profile is already set when the wrapped callback runs. Failures and
 * other statuses pass through unchanged.
 */
package app.core;

import vh.frl.checman.CMApplication;

/**
 * Stores a successful policy response as the profile and passes the reply on.
 */
public class ProfileFetchCallback implements ResultCallback<AttendPolicyResponse> {
    final CMApplication application;
    private final ResultCallback<AttendPolicyResponse> callback;

    public ProfileFetchCallback(CMApplication application, ResultCallback<AttendPolicyResponse> callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AttendPolicyResponse result) {
        if (result.status == 1) {
            CMApplication.setProfile(application, result);
        }
        // Forwarded for every status, so the inner callback must check the status itself.
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
