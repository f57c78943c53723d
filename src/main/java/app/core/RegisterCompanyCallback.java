/*
 * Receives the JSON reply of ServerApi.registerCompany. On success it parses with
 * SimpleResultParser.parseBaseOrEmpty through the owner's context and hands on a BaseResponse. On
 * failure it only calls the caller's onFailure.
 */
package app.core;

import org.json.JSONObject;

class RegisterCompanyCallback implements ResultCallback<JSONObject> {
        final ServerApi owner;
        private final ResultCallback callback;
        RegisterCompanyCallback (final ServerApi owner, final ResultCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }
        @Override
        public void onSuccess(JSONObject result) {
            BaseResponse baseResponse = SimpleResultParser.parseBaseOrEmpty(owner.context, result);
            callback.onSuccess(baseResponse);
        }

        @Override
        public void onFailure() {
            callback.onFailure();
        }
    }
