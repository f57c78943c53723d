/*
 * Wraps the caller's callback for WorkplaceApi.getLocaleConfig: a successful JSON reply is parsed
 * by ResponseParser.getHelps with the owner's context and forwarded, and failures pass straight
 * through.
 */
package app.core;

import org.json.JSONObject;

class LocaleConfigCallback implements ResultCallback<JSONObject> {
    final WorkplaceApi owner;
    private final ResultCallback callback;

    LocaleConfigCallback(WorkplaceApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        callback.onSuccess(ResponseParser.getHelps(owner.context, result));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
