/*
 * Parses the team list reply into an EntryList with ApiResponseParser.getTeams, using the
 * NoticeApi's context, and forwards the result or the failure.
 */
package app.core;

import org.json.JSONObject;

class RegionListHandler implements ResultCallback<JSONObject> {
    final NoticeApi api;
    private final ResultCallback callback;

    RegionListHandler(NoticeApi api, ResultCallback cb) {
        this.api = api;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        final EntryList result = ApiResponseParser.getTeams(api.context, output);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
