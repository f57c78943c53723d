package app.core;

import org.json.JSONObject;

/**
 * Delivers the base success code and message of the check-in reply. Failures pass through unchanged.
 */
class CheckInRequestCallback implements ResultCallback<JSONObject> {
    final WorkApi owner;
    private final ResultCallback callback;

    CheckInRequestCallback(WorkApi owner, ResultCallback callback) {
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
