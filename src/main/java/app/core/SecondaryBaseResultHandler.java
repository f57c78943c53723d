/*
 * Converts a reply into a BaseResponse with SimpleResultParser.parseBaseOrEmpty, as
 * BaseResultHandler does, reading the Android context from its ApiContext, and forwards success or
 * failure.
 */
package app.core;

import org.json.JSONObject;

class SecondaryBaseResultHandler implements ResultCallback<JSONObject> {
    final ApiContext context;
    private final ResultCallback callback;

    SecondaryBaseResultHandler(ApiContext ctx, ResultCallback cb) {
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
