/*
 * Parses the reply to an edited notice into a BaseResponse with SimpleResultParser.parseBase,
 * using the NoticeApi's context, and passes the result or the failure on.
 */
package app.core;

import org.json.JSONObject;

class NoticeUpdateHandler implements ResultCallback<JSONObject> {
    final NoticeApi api;
    private final ResultCallback callback;

    NoticeUpdateHandler(NoticeApi api, ResultCallback cb) {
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
