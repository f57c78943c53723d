/*
 * Parses the join-request page into a PlaceList with TeamParser.getJoinRequests, using the
 * RequestApi's context, and hands the result or the failure to the caller.
 */
package app.core;

import org.json.JSONObject;

class RequestListHandler implements ResultCallback<JSONObject> {
    final RequestApi api;
    private final ResultCallback callback;

    RequestListHandler(RequestApi api, ResultCallback cb) {
        this.api = api;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        final PlaceList result = TeamParser.getJoinRequests(api.context, output);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
