/*
 * Receives the JSON reply of ServerApi.getUserInfo. On success it parses with
 * ResponseParser.parseUserIdx through the owner's context and hands on StatusData. On failure it
 * only calls onFailure.
 */
package app.core;

import org.json.JSONObject;

class UserInfoCallback implements ResultCallback<JSONObject> {
        final ServerApi owner;
        private final ResultCallback callback;
        UserInfoCallback (final ServerApi owner, final ResultCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onSuccess(JSONObject result) {
            StatusData statusData = ResponseParser.parseUserIdx(owner.context, result);
            callback.onSuccess(statusData);
        }

        @Override
        public void onFailure() {
            callback.onFailure();
        }
    }
