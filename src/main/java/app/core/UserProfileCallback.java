/*
 * Adapts the user-info JSON reply into user info via UserDataParser.parseUserInfo with the owning
 * WorkApi's context, the same parser UserStatusCallback uses; failures pass straight through.
 */
package app.core;

import org.json.JSONObject;

class UserProfileCallback implements ResultCallback<JSONObject> {
    final WorkApi owner;
    private final ResultCallback callback;

    UserProfileCallback(WorkApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        callback.onSuccess(UserDataParser.parseUserInfo(owner.context, jsonObject));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
