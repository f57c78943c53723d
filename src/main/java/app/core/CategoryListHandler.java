/*
 * Parses the notice-category reply into an EntryList with ApiResponseParser.getCategories, using
 * the NoticeApi's context, and hands the result or the failure to the caller.
 */
package app.core;

import org.json.JSONObject;

class CategoryListHandler implements ResultCallback<JSONObject> {
    final NoticeApi api;
    private final ResultCallback callback;

    CategoryListHandler(NoticeApi api, ResultCallback cb) {
        this.api = api;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        final EntryList result = ApiResponseParser.getCategories(api.context, output);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
