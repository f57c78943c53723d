/*
 * Receives the JSON reply of CategoryApi.getLocationList. On success it parses with
 * CategoryParser.parseBadge, the same parser as the other two list callbacks, and hands on a
 * ValueResponse. On failure it only calls onFailure.
 */
package app.core;

import org.json.JSONObject;

class LocationListCallback implements ResultCallback<JSONObject> {
        final CategoryApi owner;
        private final ResultCallback callback;

        LocationListCallback (final CategoryApi owner, final ResultCallback callback) {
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
