package app.core;

import org.json.JSONObject;

/**
 * Delivers the base success code and message of the comment delete. Failures pass through unchanged.
 */
class CommentDeleteCallback implements ResultCallback<JSONObject> {
    final WorkApi owner;
    private final ResultCallback callback;

    CommentDeleteCallback(WorkApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        callback.onSuccess(SimpleResultParser.parseBase(owner.context, jsonObject));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
