/*
 * Parses the link-info reply into a PlaceHolder with ApiResponseParser.getLinkInfo, using the
 * NoticeApi's context, and forwards the result or the failure.
 */
package app.core;

import org.json.JSONObject;

class UrlInfoHandler implements ResultCallback<JSONObject> {
    final NoticeApi api;
    private final ResultCallback callback;

    UrlInfoHandler(NoticeApi api, ResultCallback cb) {
        this.api = api;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        final PlaceHolder result = ApiResponseParser.getLinkInfo(api.context, output);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
