package app.core;

import org.json.JSONObject;

/**
 * Parses a POI detail reply with getCheckInStatus into a DateResponse and hands it to the caller.
 */
class LocationDetailHandler implements ResultCallback<JSONObject> {
    final LocationApi api;
    private final ResultCallback callback;

    LocationDetailHandler(LocationApi api, ResultCallback cb) {
        this.api = api;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        final DateResponse result = PoiParser.getCheckInStatus(api.context, output);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
