package app.core;

import org.json.JSONObject;

/**
 * Parses a notice-list reply into a NoticeListResponse using the API's context, then forwards it
 * to the caller.
 */
class NoticeListHandler implements ResultCallback<JSONObject> {
    final NoticeApi api;
    private final ResultCallback callback;

    NoticeListHandler(NoticeApi api, ResultCallback cb) {
        this.api = api;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        final NoticeListResponse result = ApiResponseParser.getNotices(api.context, output);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
