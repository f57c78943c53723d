/*
 * Adapts the JSON reply to a place-creation request into a location index result via
 * ResponseParser.getLocationIdx, using the owning WorkApi's context; failures pass straight
 * through.
 */
package app.core;

import org.json.JSONObject;

class PlaceCallback implements ResultCallback<JSONObject> {
    final WorkApi owner;
    private final ResultCallback callback;

    PlaceCallback(WorkApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        callback.onSuccess(ResponseParser.getLocationIdx(owner.context, jsonObject));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
