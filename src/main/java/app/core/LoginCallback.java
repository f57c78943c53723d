/*
 * Receives the JSON reply of both ServerApi.login overloads. On success it parses with
 * ResponseParser.parseUserInfo through the owner's context and hands on PlaceDetailData. On
 * failure it only calls onFailure.
 */
package app.core;

import org.json.JSONObject;

class LoginCallback implements ResultCallback<JSONObject> {
        final ServerApi owner;
        private final ResultCallback callback;
        LoginCallback (final ServerApi owner, final ResultCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onSuccess(JSONObject result) {
            PlaceDetailData detailData = ResponseParser.parseUserInfo(owner.context, result);
            callback.onSuccess(detailData);
        }

        @Override
        public void onFailure() {
            callback.onFailure();
        }
    }
