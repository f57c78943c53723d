package app.core;

import org.json.JSONObject;

/**
 * Parses a notice or comment delete reply with parseBase into a BaseResponse. A failure reaches the caller
 * unchanged.
 */
class NoticeDeleteHandler implements ResultCallback<JSONObject> {
    final NoticeApi api;
    private final ResultCallback callback;

    NoticeDeleteHandler(NoticeApi api, ResultCallback cb) {
        this.api = api;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        final BaseResponse result = SimpleResultParser.parseBase(api.context, output);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
