package app.core;

import org.json.JSONObject;

/**
 * Delivers the page of home comments parsed by getComments. Failures pass through unchanged.
 */
class CommentListCallback implements ResultCallback<JSONObject> {
    final WorkApi owner;
    private final ResultCallback callback;

    CommentListCallback(WorkApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        callback.onSuccess(ApiResponseParser.getComments(owner.context, jsonObject));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
