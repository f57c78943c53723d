package app.core;

import org.json.JSONObject;

/**
 * Parses the reply with ListParser.parseAppVersion into a ProfileResponse; failure is
 * forwarded to the caller unchanged.
 */
class NoticeCallback implements ResultCallback<JSONObject> {
        final InfoApi owner;
        private final ResultCallback callback;

        NoticeCallback (final InfoApi owner, final ResultCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onSuccess(JSONObject result) {
            ProfileResponse listResult = ListParser.parseAppVersion(owner.context, result);
            callback.onSuccess(listResult);
        }

        @Override
        public void onFailure() {
            callback.onFailure();
        }
    }
