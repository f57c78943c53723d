/*
 * Turns a raw JSON reply into a base result with SimpleResultParser.parseBase, using the owning
 * WorkApi's context, and hands it to the caller's callback; failures pass straight through.
 */
package app.core;

import org.json.JSONObject;

class CommentSaveCallback implements ResultCallback<JSONObject> {
    final WorkApi owner;
    private final ResultCallback callback;

    CommentSaveCallback(WorkApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // WorkApi uses this adapter for posting and deleting comments, attendance, check-in and
        // work-place registration, so all of them get the same parseBase result.
        callback.onSuccess(SimpleResultParser.parseBase(owner.context, jsonObject));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
