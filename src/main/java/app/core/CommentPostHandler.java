/*
 * Parses the reply to a posted notice comment into a BaseResponse with
 * SimpleResultParser.parseBase, using the NoticeApi's context, and forwards the result or the
 * failure.
 */
package app.core;

import org.json.JSONObject;

class CommentPostHandler implements ResultCallback<JSONObject> {
    final NoticeApi api;
    private final ResultCallback callback;

    CommentPostHandler(NoticeApi api, ResultCallback cb) {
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
