package app.core;

import org.json.JSONObject;

/**
 * Parses a single-notice reply into a DetailResponse. A failure is forwarded unchanged, with no
 * parsing attempt.
 */
class NoticeDetailHandler implements ResultCallback<JSONObject> {
    final NoticeApi api;
    private final ResultCallback callback;

    NoticeDetailHandler(NoticeApi api, ResultCallback cb) {
        this.api = api;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        final DetailResponse result = ApiResponseParser.getNoticeDetail(api.context, output);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
