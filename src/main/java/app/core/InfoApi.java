package app.core;

import android.content.Context;

import java.util.HashMap;

/**
 * Fetches notice, FAQ and terms lists with an empty parameter map, and runs a group search by
 * name. Each reply goes to its own callback class.
 */
public class InfoApi {
    Context context;
    public InfoApi(Context context) {
        this.context = context;
    }

    public void getNoticeList(final ResultCallback<NoticeListResult> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        ApiClient client = new ApiClient(context);
        ServerUrls urls = new ServerUrls(context);
        client.requestWithToken(urls.currentVersionUrl(), params, new NoticeCallback(this, callback));
    }

    public void getFaqList(final ResultCallback<FaqListResult> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        ApiClient client = new ApiClient(context);
        ServerUrls urls = new ServerUrls(context);
        client.requestWithToken(urls.companyCategoryUrl(), params, new FaqCallback(this, callback));
    }

    public void getTermsList(final ResultCallback<TermsListResult> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        ApiClient client = new ApiClient(context);
        ServerUrls urls = new ServerUrls(context);
        client.requestWithToken(urls.emoticonsUrl(), params, new TermsCallback(this, callback));
    }

    /**
     * The search word is trimmed before sending, and the results are parsed as groups into an
     * ItemListResponse.
     */
    public void search(String groupName, final ResultCallback<ItemListResponse> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("searchWord", AppUtils.trimOrEmpty(groupName));

        ApiClient client = new ApiClient(context);
        ServerUrls url = new ServerUrls(context);
        client.requestWithToken(url.searchCompanyUrl(), params, new SearchCallback(this, callback));
    }
}
