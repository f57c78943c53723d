package app.core;

import org.json.JSONObject;

/**
 * Parses the search reply with ListParser.parseGroups into an ItemListResponse; failure goes
 * straight to the caller.
 */
class SearchCallback implements ResultCallback<JSONObject> {
        final InfoApi owner;
        private final ResultCallback callback;
        SearchCallback (final InfoApi owner, final ResultCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onSuccess(JSONObject result) {
            ItemListResponse itemListResponse = ListParser.parseGroups(owner.context, result);
            callback.onSuccess(itemListResponse);
        }

        @Override
        public void onFailure() {
            callback.onFailure();
        }
    }
