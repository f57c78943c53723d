package app.core;

import org.json.JSONObject;

/**
 * Delivers the base success code and message of the check-in at an unregistered spot. Failures pass through unchanged.
 */
class NoLocationCheckInCallback implements ResultCallback<JSONObject> {
    final WorkApi owner;
    private final ResultCallback callback;

    NoLocationCheckInCallback(WorkApi owner, ResultCallback callback) {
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
