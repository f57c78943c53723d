/*
 * Parses a point-of-interest reply into a CheckInListResponse exactly as the fallback handler
 * does, feeding the stored latitude, longitude and radius to PoiParser.getNearbyPois. LocationApi
 * uses it on its sendRequest branch, and failures pass through untouched.
 */
package app.core;

import org.json.JSONObject;

class AreaLocationsHandler implements ResultCallback<JSONObject> {
    final LocationApi api;
    private final ResultCallback callback;
    private final double latitude;
    private final double longitude;
    private final int radius;

    AreaLocationsHandler(LocationApi api, ResultCallback cb, double lat, double lng, int target) {
        this.api = api;
        this.callback = cb;
        this.latitude = lat;
        this.longitude = lng;
        this.radius = target;
    }

    @Override
    public void onSuccess(JSONObject output) {
        final CheckInListResponse result = PoiParser.getNearbyPois(api.context, output, latitude, longitude, radius);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
