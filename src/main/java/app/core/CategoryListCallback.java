package app.core;

import org.json.JSONObject;

/**
 * Parses the reply with CategoryParser into a ValueResponse; any failure is forwarded to the caller
 * unchanged.
 */
class CategoryListCallback implements ResultCallback<JSONObject> {
        final CategoryApi owner;
        private final ResultCallback callback;
        CategoryListCallback (final CategoryApi owner, final ResultCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }
        @Override
        public void onSuccess(JSONObject result) {
            ValueResponse valueResponse = CategoryParser.parseBadge(owner.context, result);
            callback.onSuccess(valueResponse);
        }

        @Override
        public void onFailure() {
            callback.onFailure();
        }
    }
