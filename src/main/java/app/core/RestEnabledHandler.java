/*
 * Turns a raw JSON reply into a CodeData callback. A successful output is parsed by
 * ListDataParser.parseRestEnabled using the ApiContext's context, and a failure is forwarded
 * unchanged.
 */
package app.core;

import org.json.JSONObject;

/**
 * Parses the day-off reply; code carries the new restEnabled value.
 */
class RestEnabledHandler implements ResultCallback<JSONObject> {
    final ApiContext context;
    private final ResultCallback<CodeData> callback;

    RestEnabledHandler(ApiContext ctx, ResultCallback<CodeData> cb) {
        this.context = ctx;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        callback.onSuccess(ListDataParser.parseRestEnabled(context.context, output));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
