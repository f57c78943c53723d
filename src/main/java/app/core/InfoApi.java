/*
 * Issues four token-authenticated requests: notices, FAQ, terms and a search. Each method builds a
 * parameter map and a fresh ApiClient and ApiEndpoints from the shared context. It then passes a
 * callback that holds this instance as owner and parses the reply with a ListParser method through
 * owner.context.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;

public class InfoApi {
    Context context;
    public InfoApi(Context context) {
        this.context = context;
    }

    public void getNoticeList(final ResultCallback<ProfileResponse> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        ApiClient client = new ApiClient(context);
        ApiEndpoints urls = new ApiEndpoints(context);
        // The endpoint and parser differ from the method names: notices come from
        // currentVersionUrl, FAQ from companyCategoryUrl and terms from emoticonsUrl. Keep each
        // pairing when editing.
        client.requestWithToken(urls.currentVersionUrl(), params, new NoticeCallback(this, callback));
    }

    public void getFaqList(final ResultCallback<GroupResponse> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        ApiClient client = new ApiClient(context);
        ApiEndpoints urls = new ApiEndpoints(context);
        client.requestWithToken(urls.companyCategoryUrl(), params, new FaqCallback(this, callback));
    }

    public void getTermsList(final ResultCallback<HolidayGroupResponse> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        ApiClient client = new ApiClient(context);
        ApiEndpoints urls = new ApiEndpoints(context);
        client.requestWithToken(urls.emoticonsUrl(), params, new TermsCallback(this, callback));
    }

    public void search(String groupName, final ResultCallback<ItemListResponse> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Search is the only request here that carries a parameter; the other three send an empty
        // map.
        params.put("searchWord", SpanColorizer.trimOrEmpty(groupName));

        ApiClient client = new ApiClient(context);
        ApiEndpoints url = new ApiEndpoints(context);
        client.requestWithToken(url.searchCompanyUrl(), params, new SearchCallback(this, callback));
    }
}
