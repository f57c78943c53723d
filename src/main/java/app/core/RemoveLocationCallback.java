package app.core;

import org.json.JSONObject;

/**
 * Uses SimpleResultParser.parseBase, not parseBaseOrEmpty like the other base callbacks; failures
 * pass through unchanged.
 */
class RemoveLocationCallback implements ResultCallback<JSONObject>{
    final WorkplaceApi owner;
    private final ResultCallback callback;

    RemoveLocationCallback(WorkplaceApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        callback.onSuccess(SimpleResultParser.parseBase(owner.context, result));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
