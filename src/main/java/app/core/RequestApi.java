/*
 * Sends join-request calls through a new ApiClient and ApiEndpoints built from the stored context:
 * one request's detail, a page of requests, and accepting or rejecting one. Each call goes out
 * with requestWithToken and a handler that holds this RequestApi.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class RequestApi {
    Context context;

    public RequestApi(Context ctx) { this.context = ctx; }

    /**
     * The type and index are both sent. RequestDetailHandler turns the reply into an
     * AttendanceResponse through TeamParser.getTeamDetail.
     */
    public void loadRequestDetail(int requestType, int requestIdx, final ResultCallback<AttendanceResponse> cb) {
        final HashMap<String,String> params = new HashMap<>();
        params.put("requestType", String.valueOf(requestType));
        params.put("requestIdx", String.valueOf(requestIdx));
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).getRequestDetailUrl(), params, new RequestDetailHandler(this, cb));
    }

    /**
     * lastIdx is always sent as given. RequestListHandler parses the page into a PlaceList with
     * TeamParser.getJoinRequests.
     */
    public void loadRequestList(int type, int lastIdx, final ResultCallback<PlaceList> cb) {
        final HashMap<String,String> params = new HashMap<>();
        params.put("requestType", String.valueOf(type));
        params.put("lastIdx", String.valueOf(lastIdx));
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).getRequestsUrl(), params, new RequestListHandler(this, cb));
    }

    public void acceptRequest(int idx, String report, final ResultCallback<BaseResponse> cb) {
        final HashMap<String,String> params = new HashMap<>();
        params.put("requestIdx", String.valueOf(idx));
        // TextUtils.isEmpty is true for null and for "", so either one sends no message key.
        if (!TextUtils.isEmpty(report)) {
            params.put("message", report);
        }
        // An accepted request's reply goes to WorkplaceInfoCallback.
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).acceptRequestUrl(), params, new WorkplaceInfoCallback(this, cb));
    }

    public void rejectRequest(int idx, String report, final ResultCallback<BaseResponse> cb) {
        final HashMap<String,String> params = new HashMap<>();
        params.put("requestIdx", String.valueOf(idx));
        // The message is left out under the same null-or-empty rule as acceptRequest.
        if (!TextUtils.isEmpty(report)) {
            params.put("message", report);
        }
        // A rejected request's reply goes to WorkplaceListCallback.
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).rejectRequestUrl(), params, new WorkplaceListCallback(this, cb));
    }
}
