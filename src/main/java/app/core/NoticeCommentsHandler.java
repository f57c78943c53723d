package app.core;

import org.json.JSONObject;

/**
 * Parses a page of notice comments into a CommentListResponse and forwards it. A failure carries no
 * payload.
 */
class NoticeCommentsHandler implements ResultCallback<JSONObject> {
    final NoticeApi api;
    private final ResultCallback callback;

    NoticeCommentsHandler(NoticeApi api, ResultCallback cb) {
        this.api = api;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        final CommentListResponse result = ApiResponseParser.getComments(api.context, output);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
