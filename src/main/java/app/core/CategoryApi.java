/*
 * Sends three token-authenticated list requests and routes each reply to its own callback object,
 * which is given this instance as owner. Those callbacks read the context field through the owner
 * when they parse, so the field must stay set while a request is pending.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;

/**
 * Fetches category, location and emoticon lists. Each call sends an empty parameter map and parses
 * its reply as a ValueResponse through CategoryParser.
 */
public class CategoryApi {
    /**
     * Package-visible so the list callbacks can reach it as owner.context at parse time.
     */
    Context context;
    public CategoryApi(Context context) {
        this.context = context;
    }
    public void getCategoryList(final ResultCallback<ValueResponse> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        ApiClient client = new ApiClient(context);
        ApiEndpoints url = new ApiEndpoints(context);
        // Each list is fetched from the endpoint named here, not one named after the list:
        // categories from getHomeBadgeUrl, locations from getNoticeBadgeUrl, emoticons from
        // getRequestBadgeUrl. Keep these pairings when editing.
        client.requestWithToken(url.getHomeBadgeUrl(), params, new CategoryListCallback(this, callback));
    }

    public void getLocationList(final ResultCallback<ValueResponse> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        ApiClient client = new ApiClient(context);
        ApiEndpoints url = new ApiEndpoints(context);
        client.requestWithToken(url.getNoticeBadgeUrl(), params, new LocationListCallback(this, callback));
    }

    public void getEmoticonList(final ResultCallback<ValueResponse> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        ApiClient client = new ApiClient(context);
        ApiEndpoints url = new ApiEndpoints(context);
        client.requestWithToken(url.getRequestBadgeUrl(), params, new EmoticonListCallback(this, callback));
    }
}
