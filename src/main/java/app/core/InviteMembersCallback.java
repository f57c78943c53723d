/*
 * Wraps the caller's callback for WorkplaceApi.inviteMembers: a successful JSON reply is parsed by
 * ResponseParser.getSmsInviteInfo with the owner's context and forwarded, while failures pass
 * straight through unchanged.
 */
package app.core;

import org.json.JSONObject;

class InviteMembersCallback implements ResultCallback<JSONObject> {
    final WorkplaceApi owner;
    private final ResultCallback callback;

    InviteMembersCallback(WorkplaceApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        callback.onSuccess(ResponseParser.getSmsInviteInfo(owner.context, result));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
