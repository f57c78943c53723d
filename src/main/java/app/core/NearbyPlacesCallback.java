/*
 * Adapts the JSON reply for nearby places into a location list via UserDataParser.parseLocations
 * and hands it to the caller's callback; failures pass straight through.
 */
package app.core;

import org.json.JSONObject;

class NearbyPlacesCallback implements ResultCallback<JSONObject> {
    final WorkApi owner;
    private final ResultCallback callback;
    /**
     * The coordinates and index are captured when the request is made, because the request itself
     * sends none of them; they reach the parser only through this object.
     */
    private final double latitude;
    private final double longitude;
    private final int index;

    NearbyPlacesCallback(WorkApi owner, ResultCallback callback, double latitude, double longitude, int index) {
        this.owner = owner;
        this.callback = callback;
        this.latitude = latitude;
        this.longitude = longitude;
        this.index = index;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        callback.onSuccess(UserDataParser.parseLocations(owner.context, jsonObject, latitude, longitude, index));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
