package app.core;

import org.json.JSONObject;

/**
 * Parses the respect reply into a NoticeSaveResponse. onFailure forwards the failure with no result
 * attached.
 */
class RespectHandler implements ResultCallback<JSONObject> {
    final NoticeApi api;
    private final ResultCallback callback;

    RespectHandler(NoticeApi api, ResultCallback cb) {
        this.api = api;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        final NoticeSaveResponse result = ApiResponseParser.getRespect(api.context, output);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
