/*
 * Receives the JSON reply of ServerApi.getGroupDetail. On success it parses with
 * ResponseParser.parseUserInfo, the parser LoginCallback also uses, and hands on PlaceDetailData.
 * On failure it only calls the caller's onFailure.
 */
package app.core;

import org.json.JSONObject;

class GroupDetailCallback implements ResultCallback<JSONObject> {
        final ServerApi owner;
        private final ResultCallback callback;
        GroupDetailCallback (final ServerApi owner, final ResultCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onSuccess(JSONObject result) {
            PlaceDetailData groupDetail = ResponseParser.parseUserInfo(owner.context, result);
            callback.onSuccess(groupDetail);
        }

        @Override
        public void onFailure() {
            callback.onFailure();
        }
    }
