/*
 * Receives the JSON reply of ServerApi.checkManager. On success it parses with
 * ResponseParser.parseGroupInfo through the owner's context and hands on a RecordResponse. On
 * failure it only calls the caller's onFailure.
 */
package app.core;

import org.json.JSONObject;

class CheckManagerCallback implements ResultCallback<JSONObject> {
        final ServerApi owner;
        private final ResultCallback callback;

        CheckManagerCallback (final ServerApi owner, final ResultCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onSuccess(JSONObject result) {
            RecordResponse countResponse = ResponseParser.parseGroupInfo(owner.context, result);
            callback.onSuccess(countResponse);
        }

        @Override
        public void onFailure() {
            callback.onFailure();
        }
    }
