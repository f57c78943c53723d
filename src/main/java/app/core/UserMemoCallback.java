/*
 * Adapts the JSON reply from the current-attend-state request into an attendance status via
 * UserDataParser.parseAttendStatus with the owning WorkApi's context; failures pass straight
 * through.
 */
package app.core;

import org.json.JSONObject;

class UserMemoCallback implements ResultCallback<JSONObject> {
    final WorkApi owner;
    private final ResultCallback callback;

    UserMemoCallback(WorkApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        callback.onSuccess(UserDataParser.parseAttendStatus(owner.context, jsonObject));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
