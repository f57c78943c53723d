/*
 * Builds and sends the notice-board calls: listing, reading, posting, editing and deleting
 * notices, loading categories, regions, comments, link info and members, and posting comments and
 * respects. Each method fills a fresh string-to-string map, converting numbers with
 * String.valueOf, builds a new ApiClient and ApiEndpoints from the stored context, and calls
 * requestWithToken. Each call pairs the request with a handler that holds this NoticeApi, so the
 * matching parser can use its context and return a typed result to the caller's callback.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeApi {
    Context context;

    public NoticeApi(Context ctx) { this.context = ctx; }

    public void loadNoticeList(int paging, int idx, final ResultCallback<NoticeListResponse> cb) {
        final HashMap<String,String> params = new HashMap<>();
        // The locale is the JVM default's toString, so it follows the device setting at the moment
        // of the call.
        params.put("locale", Locale.getDefault().toString());
        params.put("requestType", String.valueOf(paging));
        params.put("lastIdx", String.valueOf(idx));
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).getNoticesUrl(), params, new NoticeListHandler(this, cb));
    }

    public void loadNotice(int id, final ResultCallback<DetailResponse> cb) {
        final HashMap<String,String> params = new HashMap<>();
        params.put("locale", Locale.getDefault().toString());
        params.put("noticeIdx", String.valueOf(id));
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).getNoticeDetailUrl(), params, new NoticeDetailHandler(this, cb));
    }

    public void loadNoticeComments(int paging, int firstIdx, int lastIdx, int id, final ResultCallback<CommentListResponse> cb) {
        final HashMap<String,String> params = new HashMap<>();
        params.put("noticeIdx", String.valueOf(id));
        params.put("requestType", String.valueOf(paging));
        // A negative index works as "not given": for example firstIdx -1 and lastIdx 40 send only
        // lastIdx=40, and both at -1 send neither key.
        if (firstIdx > -1) {
            params.put("firstIdx", String.valueOf(firstIdx));
        }
        if (lastIdx > -1) {
            params.put("lastIdx", String.valueOf(lastIdx));
        }
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).getNoticeCommentsUrl(), params, new NoticeCommentsHandler(this, cb));
    }

    public void loadCategories(final ResultCallback<EntryList> cb) {
        final HashMap<String,String> params = new HashMap<>();
        params.put("locale", Locale.getDefault().toString());
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).getNoticeCategoriesUrl(), params, new CategoryListHandler(this, cb));
    }

    public void loadRegions(final ResultCallback<EntryList> cb) {
        final HashMap<String,String> params = new HashMap<>();
        params.put("locale", Locale.getDefault().toString());
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).getNoticeTeamsUrl(), params, new RegionListHandler(this, cb));
    }

    public void postNotice(PlaceDetail linkItem, ShiftRecord loc, ArrayList<String> images, int category, ArrayList<Integer> regionIds, String region, String content, final ResultCallback<BaseResponse> cb) {
        final HashMap<String,String> params = new HashMap<>();
        // linkHasThumbnail is 1 when the linked item's address is non-null and non-empty, else 0.
        // Neither key is sent without a linkItem.
        if (linkItem != null) {
            params.put("linkIdx", String.valueOf(linkItem.getId()));
            Log.d("aaa", "THUMNAIL:" + linkItem.getAddress());
            if (linkItem.getAddress() != null && !linkItem.getAddress().equals("")) {
                params.put("linkHasThumbnail", String.valueOf(1));
            } else{
                params.put("linkHasThumbnail", String.valueOf(0));
            }
        }
        if (loc != null) {
            params.put("locationIdx", String.valueOf(loc.code));
        }
        // Image names are joined with "|", so ["a.jpg","b.jpg"] becomes "a.jpg|b.jpg". An empty
        // list sends no images key.
        if (images.size() > 0) {
            String image = "";
            for(int i=0;i<images.size();i++) {
                if (i>0) image += "|";
                image += images.get(i);
            }
            params.put("images", image);
        }
        params.put("categoryIdx", String.valueOf(category));
        // Region IDs are joined with commas, so [3, 7] becomes "3,7". teamNames is only sent
        // alongside teamIdxs, so a null or empty ID list drops both.
        if (regionIds != null && regionIds.size() > 0) {
            String region_ids = "";
            try {
                for (int i = 0; i < regionIds.size(); i++) {
                    if (i > 0) region_ids += ",";
                    region_ids += Integer.toString(regionIds.get(i));
                }
                params.put("teamIdxs", region_ids);
                params.put("teamNames", region);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        // notice is always sent, even when content is null or empty.
        params.put("notice", content);
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).sendNoticeUrl(), params, new NoticePostHandler(this, cb));
    }

    public void updateNotice(int id, int category, ArrayList<Integer> regionIds, String region, String content, final ResultCallback<BaseResponse> cb) {
        final HashMap<String,String> params = new HashMap<>();
        params.put("noticeIdx", String.valueOf(id));
        // A category of -1 leaves categoryIdx out, so the edit sends no category.
        if (category != -1) {
            params.put("categoryIdx", String.valueOf(category));
        }
        // Region handling matches postNotice: comma-joined IDs, with teamNames only sent when IDs
        // are present.
        if (regionIds != null && regionIds.size() > 0) {
            String region_ids = "";
            try {
                for (int i = 0; i < regionIds.size(); i++) {
                    if (i > 0) region_ids += ",";
                    region_ids += Integer.toString(regionIds.get(i));
                }
                params.put("teamIdxs", region_ids);
                params.put("teamNames", region);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        params.put("notice", content);
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).editNoticeUrl(), params, new NoticeUpdateHandler(this, cb));
    }

    public void deleteNotice(int id, final ResultCallback<BaseResponse> cb) {
        final HashMap<String,String> params = new HashMap<>();
        params.put("noticeIdx", String.valueOf(id));
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).deleteNoticeUrl(), params, new NoticeDeleteHandler(this, cb));
    }

    public void postComment(SimpleRecord mention, int notice_idx, String comment, final ResultCallback<BaseResponse> cb) {
        final HashMap<String,String> params = new HashMap<>();
        // A mention becomes a one-element JSON array whose keys map name to firstName, id to
        // userIdx, address to lastName, x to length and y to location.
        if (mention != null) {
            JSONArray tagData = new JSONArray();
            JSONObject obj = new JSONObject();
            try {
                obj.put("firstName", mention.name);
                obj.put("userIdx", mention.id);
                obj.put("lastName", mention.address);
                obj.put("length", mention.x);
                obj.put("location", mention.y);
                // The object is added to the array only after every put succeeds, so a
                // JSONException leaves the array empty and tags is sent as "[]".
                tagData.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("tags", tagData.toString());
        }
        params.put("noticeIdx", String.valueOf(notice_idx));
        params.put("comment", comment);
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).sendNoticeCommentUrl(), params, new CommentPostHandler(this, cb));
    }

    /**
     * type goes out as-is in the respect field. The reply is parsed into a NoticeSaveResponse.
     */
    public void respectNotice(int id, int type, final ResultCallback<NoticeSaveResponse> cb) {
        final HashMap<String,String> params = new HashMap<>();
        params.put("noticeIdx", String.valueOf(id));
        params.put("respect", String.valueOf(type));
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).respectNoticeUrl(), params, new RespectHandler(this, cb));
    }

    public void loadUrlInfo(String url, final ResultCallback<PlaceHolder> cb) {
        final HashMap<String,String> params = new HashMap<>();
        params.put("url", url);
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).getLinkInfoUrl(), params, new UrlInfoHandler(this, cb));
    }

    /**
     * The members request carries no parameters. AppInfoHandler parses the reply with
     * getAllMembers into a UserListResponse.
     */
    public void loadAppInfo(final ResultCallback<UserListResponse> cb) {
        final HashMap<String,String> params = new HashMap<>();
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).getAllMembersUrl(), params, new AppInfoHandler(this, cb));
    }
}
