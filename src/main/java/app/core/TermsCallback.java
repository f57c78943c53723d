package app.core;

import org.json.JSONObject;

/**
 * Parses the reply with ListParser.parseEmoticons into a HolidayGroupResponse; failure is passed on
 * to the caller unchanged.
 */
class TermsCallback implements ResultCallback<JSONObject> {
        final InfoApi owner;
        private final ResultCallback callback;

        TermsCallback (final InfoApi owner, final ResultCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onSuccess(JSONObject result) {
            HolidayGroupResponse listResult = ListParser.parseEmoticons(owner.context, result);
            callback.onSuccess(listResult);
        }

        @Override
        public void onFailure() {
            callback.onFailure();
        }
    }
