/*
 * Receives the JSON reply of ServerApi.sendAuthEmail. On success it parses with
 * ResponseParser.parseExist through the owner's context and hands on a CountResponse. On failure
 * it only calls the caller's onFailure.
 */
package app.core;

import org.json.JSONObject;

class SendAuthEmailCallback implements ResultCallback<JSONObject> {
        final ServerApi owner;
        private final ResultCallback callback;
        SendAuthEmailCallback (final ServerApi owner, final ResultCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onSuccess(JSONObject result) {
            CountResponse countResponse = ResponseParser.parseExist(owner.context, result);
            callback.onSuccess(countResponse);
        }

        @Override
        public void onFailure() {
            callback.onFailure();
        }
    }
