package app.core;

import org.json.JSONObject;

/**
 * Turns the raw JSON reply into a KeyValuePair with the action-times parser, then hands it to
 * the caller.
 */
class ActionTimesResultHandler implements ResultCallback<JSONObject> {
    final ApiContext context;
    private final ResultCallback callback;

    ActionTimesResultHandler(ApiContext ctx, ResultCallback cb) {
        this.context = ctx;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        final KeyValuePair result = ListDataParser.parseActionTimes(context.context, output);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
