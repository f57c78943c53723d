/*
 * Requests location data through a new ApiClient and ApiEndpoints built from the stored context:
 * the points near a coordinate or an area key, one location's detail, and a free-text request
 * about a location. Each call pairs the request with a handler that holds this LocationApi, so the
 * parser can reach its context.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;

public class LocationApi {
    Context context;

    public LocationApi(Context ctx) { this.context = ctx; }

    public void loadNearbyLocations(double lat, double lng, int target, boolean forcedLoad, final ResultCallback<CheckInListResponse> cb) {
        // The coordinate pair is collapsed by CoordUtil.encodeKey into one key, and its string
        // form becomes the areas value.
        final String areas = String.valueOf(CoordUtil.encodeKey(lat, lng));
        loadLocationsByArea(areas, lat, lng, target, forcedLoad, cb);
    }

    /**
     * Only areas is sent. lat, lng and target are carried into the handler for PoiParser, and the
     * isLocalService flag, which is forcedLoad when called from loadNearbyLocations, picks the
     * send method.
     */
    public void loadLocationsByArea(String areas, double lat, double lng, int target, boolean isLocalService, final ResultCallback<CheckInListResponse> cb) {
        final HashMap<String,String> params = new HashMap<>();
        params.put("areas", areas);
        ApiClient client = new ApiClient(context);
        // When true, the request goes out with sendRequest and AreaLocationsHandler. Otherwise it
        // goes with requestWithToken and AreaLocationsFallbackHandler. Both parse the reply the
        // same way.
        if (isLocalService) {
            client.sendRequest(new ApiEndpoints(context).getPOIsUrl(), params, new AreaLocationsHandler(this, cb, lat, lng, target));
        } else {
            client.requestWithToken(new ApiEndpoints(context).getPOIsUrl(), params, new AreaLocationsFallbackHandler(this, cb, lat, lng, target));
        }
    }

    public void loadLocationDetail(int id, final ResultCallback<DateResponse> cb) {
        final HashMap<String,String> params = new HashMap<>();
        params.put("locationIdx", String.valueOf(id));
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).getPOIDetailUrl(), params, new LocationDetailHandler(this, cb));
    }

    public void sendLocationRequest(int id, String message, final ResultCallback<BaseResponse> cb) {
        final HashMap<String,String> params = new HashMap<>();
        params.put("locationIdx", String.valueOf(id));
        // The message passes through SpanColorizer.trimOrEmpty before it is sent.
        params.put("request", SpanColorizer.trimOrEmpty(message));
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).v2LocationRequestUrl(), params, new LocationRequestHandler(this, cb));
    }
}
