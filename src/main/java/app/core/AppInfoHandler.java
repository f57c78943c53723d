/*
 * Turns the reply to the all-members request into a UserListResponse with
 * ApiResponseParser.getAllMembers, using the owning NoticeApi's context, and passes any failure
 * straight to the caller's callback.
 */
package app.core;

import org.json.JSONObject;

class AppInfoHandler implements ResultCallback<JSONObject> {
    final NoticeApi api;
    private final ResultCallback callback;

    AppInfoHandler(NoticeApi api, ResultCallback cb) {
        this.api = api;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        final UserListResponse result = ApiResponseParser.getAllMembers(api.context, output);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
