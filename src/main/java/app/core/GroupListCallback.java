/*
 * Receives the JSON reply of ServerApi.getGroupList. On success it parses with
 * ResponseParser.parseGroupList through the owner's context and hands on an ItemListResponse. On
 * failure it only calls the caller's onFailure.
 */
package app.core;

import org.json.JSONObject;

class GroupListCallback implements ResultCallback<JSONObject> {
        final ServerApi owner;
        private final ResultCallback callback;
        GroupListCallback (final ServerApi owner, final ResultCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }
        @Override
        public void onSuccess(JSONObject result) {
            ItemListResponse listResponse = ResponseParser.parseGroupList(owner.context, result);
            callback.onSuccess(listResponse);
        }

        @Override
        public void onFailure() {
            callback.onFailure();
        }
    }
