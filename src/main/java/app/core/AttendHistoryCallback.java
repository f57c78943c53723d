package app.core;

import org.json.JSONObject;

/**
 * Delivers the base success code and message of the late-leave reply. Failures pass through unchanged.
 */
class AttendHistoryCallback implements ResultCallback<JSONObject> {
    final WorkApi owner;
    private final ResultCallback callback;

    AttendHistoryCallback(WorkApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        callback.onSuccess(SimpleResultParser.parseBase(owner.context, jsonObject));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
