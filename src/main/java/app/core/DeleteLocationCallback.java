/*
 * Wraps the caller's callback for WorkplaceApi.deleteLocation: the JSON reply goes through
 * SimpleResultParser.parseBaseOrEmpty with the owner's context before forwarding, and failures
 * pass straight through unchanged.
 */
package app.core;

import org.json.JSONObject;

class DeleteLocationCallback implements ResultCallback<JSONObject> {
    final WorkplaceApi owner;
    private final ResultCallback callback;

    DeleteLocationCallback(WorkplaceApi owner, ResultCallback callback) {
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
