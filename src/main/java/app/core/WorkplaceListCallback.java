package app.core;

import org.json.JSONObject;

/**
 * Adapts the JSON reply through SimpleResultParser.parseBaseOrEmpty for the caller; failures pass
 * through with no value.
 */
class WorkplaceListCallback implements ResultCallback<JSONObject> {
    final RequestApi owner;
    private final ResultCallback callback;

    WorkplaceListCallback(RequestApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        callback.onSuccess(SimpleResultParser.parseBaseOrEmpty(owner.context, result));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
