/*
 * Wraps the caller's callback for WorkplaceApi.getServiceInfo: a successful JSON reply is parsed
 * by ResponseParser.getSettings with the owner's context and forwarded, and failures pass straight
 * through.
 */
package app.core;

import org.json.JSONObject;

class ServiceInfoCallback implements ResultCallback<JSONObject> {
    final WorkplaceApi owner;
    private final ResultCallback callback;

    ServiceInfoCallback(WorkplaceApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        callback.onSuccess(ResponseParser.getSettings(owner.context, result));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
