package app.core;

import org.json.JSONObject;

/**
 * Uses parseBaseOrEmpty on the location-request reply and forwards the resulting BaseResponse to
 * the caller.
 */
class LocationRequestHandler implements ResultCallback<JSONObject> {
    final LocationApi api;
    private final ResultCallback callback;

    LocationRequestHandler(LocationApi api, ResultCallback cb) {
        this.api = api;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        final BaseResponse result = SimpleResultParser.parseBaseOrEmpty(api.context, output);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
