/*
 * Wraps the caller's callback for WorkplaceApi.getTerms: a successful JSON reply is parsed by
 * ResponseParser.getAttendPolicy with the owner's context and forwarded, and failures pass
 * straight through.
 */
package app.core;

import org.json.JSONObject;

class TermsCallback2 implements ResultCallback<JSONObject> {
    final WorkplaceApi owner;
    private final ResultCallback callback;

    TermsCallback2(WorkplaceApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        callback.onSuccess(ResponseParser.getAttendPolicy(owner.context, result));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
