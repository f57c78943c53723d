/*
 * Wraps the caller's callback for WorkplaceApi.getUserInfo: a successful JSON reply is parsed by
 * ResponseParser.getTeams with the owner's context and forwarded, and failures pass straight
 * through.
 */
package app.core;

import org.json.JSONObject;

class UserInfoCallback2 implements ResultCallback<JSONObject> {
    final WorkplaceApi owner;
    private final ResultCallback callback;

    UserInfoCallback2(WorkplaceApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        callback.onSuccess(ResponseParser.getTeams(owner.context, result));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
