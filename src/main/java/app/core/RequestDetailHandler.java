package app.core;

import org.json.JSONObject;

/**
 * Parses request detail with TeamParser.getTeamDetail into an AttendanceResponse and forwards it to the
 * caller.
 */
class RequestDetailHandler implements ResultCallback<JSONObject> {
    final RequestApi api;
    private final ResultCallback callback;

    RequestDetailHandler(RequestApi api, ResultCallback cb) {
        this.api = api;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        final AttendanceResponse result = TeamParser.getTeamDetail(api.context, output);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
