package app.core;

import org.json.JSONObject;

/**
 * Parses the reply with CatalogParser.parseAppVersion into a NoticeListResult; failure is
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
            NoticeListResult listResult = CatalogParser.parseAppVersion(owner.context, result);
            callback.onSuccess(listResult);
        }

        @Override
        public void onFailure() {
            callback.onFailure();
        }
    }
