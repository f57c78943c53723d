/*
 * Adapts the JSON reply from the visitors request into a record list via
 * UserDataParser.parseVisitors with the owning WorkApi's context; failures pass straight through.
 */
package app.core;

import org.json.JSONObject;

class UserRecordsCallback implements ResultCallback<JSONObject> {
    final WorkApi owner;
    private final ResultCallback callback;

    UserRecordsCallback(WorkApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        callback.onSuccess(UserDataParser.parseVisitors(owner.context, jsonObject));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
