package app.core;

import org.json.JSONObject;

/**
 * Uses CategoryParser like the other two list callbacks; a mismatched caller type surfaces only at
 * run time.
 */
class EmoticonListCallback implements ResultCallback<JSONObject> {
        final CategoryApi owner;
        private final ResultCallback callback;

        EmoticonListCallback (final CategoryApi owner, final ResultCallback callback) {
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
