package app.core;

import org.json.JSONObject;

/**
 * Parses the reply into a ResultListResponse with the teams parser. The caller's untyped callback
 * receives the result.
 */
class TeamsResultHandler implements ResultCallback<JSONObject> {
    final ApiContext context;
    private final ResultCallback callback;

    TeamsResultHandler(ApiContext ctx, ResultCallback cb) {
        this.context = ctx;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        final ResultListResponse result = ListDataParser.parseTeams(context.context, output);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
