package app.core;

import org.json.JSONObject;

/**
 * Parses the reply with ListParser.parseCategories into a GroupResponse; failure is forwarded
 * to the caller unchanged.
 */
class FaqCallback implements ResultCallback<JSONObject> {
        final InfoApi owner;
        private final ResultCallback callback;

        FaqCallback (final InfoApi owner, final ResultCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onSuccess(JSONObject result) {
            GroupResponse listResult = ListParser.parseCategories(owner.context, result);
            callback.onSuccess(listResult);
        }

        @Override
        public void onFailure() {
            callback.onFailure();
        }
    }
