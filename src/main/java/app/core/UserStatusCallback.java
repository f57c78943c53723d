/*
 * Adapts the random-user-info JSON reply via UserDataParser.parseUserInfo, the same parser
 * UserProfileCallback uses, and hands the result on; failures pass straight through.
 */
package app.core;

import org.json.JSONObject;

class UserStatusCallback implements ResultCallback<JSONObject> {
    final WorkApi owner;
    private final ResultCallback callback;

    UserStatusCallback(WorkApi owner, ResultCallback callback) {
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
