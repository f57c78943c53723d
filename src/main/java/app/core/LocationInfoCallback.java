/*
 * Wraps the caller's callback for WorkplaceApi.getLocationInfo: a successful JSON reply is parsed
 * by ResponseParser.getMembers with the owner's context and forwarded, and failures pass straight
 * through.
 */
package app.core;

import org.json.JSONObject;

class LocationInfoCallback implements ResultCallback<JSONObject> {
    final WorkplaceApi owner;
    private final ResultCallback callback;

    LocationInfoCallback(WorkplaceApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        callback.onSuccess(ResponseParser.getMembers(owner.context, result));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
