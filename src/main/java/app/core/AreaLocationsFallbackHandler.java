/*
 * Parses a point-of-interest reply into a CheckInListResponse by giving PoiParser.getNearbyPois
 * the LocationApi context plus the latitude, longitude and radius captured at construction.
 * LocationApi uses it on its requestWithToken branch, and a failure reaches the callback
 * unchanged.
 */
package app.core;

import org.json.JSONObject;

class AreaLocationsFallbackHandler implements ResultCallback<JSONObject> {
    final LocationApi api;
    private final ResultCallback callback;
    private final double latitude;
    private final double longitude;
    private final int radius;

    AreaLocationsFallbackHandler(LocationApi api, ResultCallback cb, double lat, double lng, int target) {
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
