/*
 * Converts a reply into a BaseResponse with SimpleResultParser.parseBaseOrEmpty, taking the
 * Android context from the ApiContext it holds, and forwards either the result or the failure to
 * the callback.
 */
package app.core;

import org.json.JSONObject;

class BaseResultHandler implements ResultCallback<JSONObject> {
    final ApiContext context;
    private final ResultCallback callback;

    BaseResultHandler(ApiContext ctx, ResultCallback cb) {
        this.context = ctx;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        final BaseResponse result = SimpleResultParser.parseBaseOrEmpty(context.context, output);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
