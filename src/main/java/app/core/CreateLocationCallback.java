/*
 * Receives the JSON reply of ServerApi.createLocation. On success it parses with
 * ResponseParser.getLocationIdx through the owner's context and hands on a LocationIdxResponse. On
 * failure it only calls the caller's onFailure.
 */
package app.core;

import org.json.JSONObject;

class CreateLocationCallback implements ResultCallback<JSONObject> {
        final ServerApi owner;
        private final ResultCallback callback;

        CreateLocationCallback (final ServerApi owner, final ResultCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onSuccess(JSONObject result) {
            LocationIdxResponse responseData = ResponseParser.getLocationIdx(owner.context, result);
            callback.onSuccess(responseData);
        }
        @Override
        public void onFailure() {
            callback.onFailure();
        }
    }
