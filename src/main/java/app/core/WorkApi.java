/*
 * Sends the app's user, comment, attendance and place requests. Each method fills a string map of
 * form fields, builds a fresh ApiClient and ApiEndpoints from the shared context, and calls
 * requestWithToken with an adapter that parses the JSON reply and forwards it to the caller's
 * callback. The adapters read this object's context, the only state kept between calls. Four
 * attendance and check-in methods first check for a mock location and answer locally without
 * sending anything.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

import vh.frl.checman.CMApplication;

public class WorkApi {

    /**
     * Read by every request and by the adapter callbacks through their owner reference.
     */
    Context context;

    public WorkApi(Context context) {
        this.context = context;
    }

    /**
     * Targets the user-info endpoint; the reply goes through UserProfileCallback to parseUserInfo.
     */
    public void requestUserProfile(int targetUserIdx, final ResultCallback<SettingResponse> callback) {

        HashMap<String, String> data = new HashMap<>();
        data.put("targetUserIdx", String.valueOf(targetUserIdx));

        ApiClient request = new ApiClient(context);
        request.requestWithToken(new ApiEndpoints(context).getUserInfoUrl(), data, new UserProfileCallback(this, callback));
    }

    /**
     * Sends the same field as requestUserProfile to the random-user-info endpoint; both replies
     * use parseUserInfo.
     */
    public void requestUserStatus(int targetUserIdx, final ResultCallback<SettingResponse> callback) {

        HashMap<String, String> data = new HashMap<>();
        data.put("targetUserIdx", String.valueOf(targetUserIdx));

        ApiClient request = new ApiClient(context);
        request.requestWithToken(new ApiEndpoints(context).getRandomUserInfoUrl(), data, new UserStatusCallback(this, callback));
    }

    public void postComment(int targetUserIdx, String comment, final ResultCallback<BaseResponse> callback) {

        HashMap<String, String> data = new HashMap<>();
        data.put("targetUserIdx", String.valueOf(targetUserIdx));
        data.put("comment", SpanColorizer.trimOrEmpty(comment));

        ApiClient request = new ApiClient(context);
        request.requestWithToken(new ApiEndpoints(context).sendHomeCommentUrl(), data, new CommentSaveCallback(this, callback));
    }

    /**
     * Posts lastAttendIdx and the device's UTC offset to the late-leave endpoint; the reply is
     * parsed through CommentSaveCallback.
     */
    public void requestAttendHistory(int attendLogIdx, final ResultCallback<BaseResponse> callback) {

        // With a mock location active, answer locally with an error code instead of calling the server
        boolean checkMock = CMApplication.getInstance().checkMockLocation(context);
        if (checkMock) {
            try {
                JSONObject response = new JSONObject();
                // The -99999 reply goes through parseBase like a server reply, so the caller
                // receives it on onSuccess, not onFailure.
                response.put("success", -99999);
                callback.onSuccess(SimpleResultParser.parseBase(context, response));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        HashMap<String, String> data = new HashMap<>();
        data.put("lastAttendIdx", String.valueOf(attendLogIdx));
        data.put("timeZone", String.valueOf(AttendanceStateFormatter.getLocalUtcOffset()));

        ApiClient request = new ApiClient(context);
        request.requestWithToken(new ApiEndpoints(context).lateLeaveUrl(), data, new CommentSaveCallback(this, callback));
    }

    /**
     * firstIdx and lastIdx are optional bounds: any value of -1 or less leaves the field out, so
     * (0, 5, -1, 9) sends targetUserIdx 9, requestType 0 and firstIdx 5 only.
     */
    public void requestCommentList(int requestType, int firstIdx, int lastIdx, int targetUserIdx, final ResultCallback<CommentListResponse> callback) {

        HashMap<String, String> map = new HashMap<>();
        map.put("targetUserIdx", String.valueOf(targetUserIdx));
        map.put("requestType", String.valueOf(requestType));
        if (firstIdx > -1) map.put("firstIdx", String.valueOf(firstIdx));
        if (lastIdx > -1) map.put("lastIdx", String.valueOf(lastIdx));

        ApiClient request = new ApiClient(context);
        request.requestWithToken(new ApiEndpoints(context).getHomeCommentsUrl(), map, new CommentListCallback(this, callback));
    }

    public void deleteComment(int commentIdx, final ResultCallback<BaseResponse> callback) {

        HashMap<String, String> data = new HashMap<>();
        data.put("commentIdx", String.valueOf(commentIdx));

        ApiClient request = new ApiClient(context);
        request.requestWithToken(new ApiEndpoints(context).deleteHomeCommentUrl(), data, new CommentSaveCallback(this, callback));
    }

    /**
     * Example: (1, -1, 37.5, 127.0) sends attend "1", latitude "37.5", longitude "127.0" and
     * timeZone, with no locationIdx.
     */
    public void submitAttendance(int attendanceMode, int locationIdx, double latitude, double longitude, final ResultCallback<BaseResponse> callback) {

        // With a mock location active, answer locally with an error code instead of calling the server
        boolean checkMock = CMApplication.getInstance().checkMockLocation(context);
        if (checkMock) {
            try {
                JSONObject response = new JSONObject();
                response.put("success", -99999);
                callback.onSuccess(SimpleResultParser.parseBase(context, response));
                return;
            } catch (Exception e) {
                // As in requestAttendHistory, a failure while building the local reply falls
                // through to the server request.
                e.printStackTrace();
            }
        }

        HashMap<String, String> data = new HashMap<>();

        data.put("attend", String.valueOf(attendanceMode));
        if (locationIdx > -1) data.put("locationIdx", String.valueOf(locationIdx));
        data.put("latitude", String.valueOf(latitude));
        data.put("longitude", String.valueOf(longitude));
        data.put("timeZone", String.valueOf(AttendanceStateFormatter.getLocalUtcOffset()));

        ApiClient request = new ApiClient(context);
        request.requestWithToken(new ApiEndpoints(context).attendanceUrl(), data, new CommentSaveCallback(this, callback));
    }

    /**
     * Check-in against a stored location; the reply is parsed through CommentSaveCallback.
     */
    public void requestWorkPlace(int locationIdx, final ResultCallback<BaseResponse> callback) {

        // With a mock location active, answer locally with an error code instead of calling the server
        boolean checkMock = CMApplication.getInstance().checkMockLocation(context);
        if (checkMock) {
            try {
                JSONObject response = new JSONObject();
                response.put("success", -99999);
                callback.onSuccess(SimpleResultParser.parseBase(context, response));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        HashMap<String, String> data = new HashMap<>();
        // With locationIdx below 0 the map stays empty and the request is sent with no fields.
        if (locationIdx > -1) {
            data.put("locationIdx", String.valueOf(locationIdx));
        }

        ApiClient request = new ApiClient(context);
        request.requestWithToken(new ApiEndpoints(context).checkInUrl(), data, new CommentSaveCallback(this, callback));
    }

    /**
     * Check-in without a stored location, where the caller supplies area, unlike createPlace which
     * derives it.
     */
    public void registerWorkPlace(int area, double latitude, double longitude, String address, final ResultCallback<BaseResponse> callback) {

        // With a mock location active, answer locally with an error code instead of calling the server
        boolean checkMock = CMApplication.getInstance().checkMockLocation(context);
        if (checkMock) {
            try {
                JSONObject response = new JSONObject();
                response.put("success", -99999);
                callback.onSuccess(SimpleResultParser.parseBase(context, response));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        HashMap<String, String> data = new HashMap<>();
        data.put("area", String.valueOf(area));
        data.put("latitude", String.valueOf(latitude));
        data.put("longitude", String.valueOf(longitude));
        // address is sent as given, without the trimOrEmpty that createPlace applies.
        data.put("address", address);

        ApiClient request = new ApiClient(context);
        request.requestWithToken(new ApiEndpoints(context).noLocationCheckInUrl(), data, new CommentSaveCallback(this, callback));
    }

    /**
     * Sends the new place's fields; the reply goes through PlaceCallback to a location index.
     */
    public void createPlace(double latitude, double longitude, String title, String address, int categoryDepth, int categoryIdx, final ResultCallback<LocationIdxResponse> callback) {

        HashMap<String, String> data = new HashMap<>();

        // Here area is derived from the coordinates with CoordUtil.encodeKey instead of being
        // passed in.
        data.put("area", String.valueOf(CoordUtil.encodeKey(latitude, longitude)));
        data.put("latitude", String.valueOf(latitude));
        data.put("longitude", String.valueOf(longitude));
        data.put("title", SpanColorizer.trimOrEmpty(title));
        data.put("address", SpanColorizer.trimOrEmpty(address));
        data.put("categoryDepth", String.valueOf(categoryDepth));
        data.put("categoryIdx", String.valueOf(categoryIdx));

        ApiClient request = new ApiClient(context);
        request.requestWithToken(new ApiEndpoints(context).homeAddLocationUrl(), data, new PlaceCallback(this, callback));
    }

    /**
     * Sends an empty field map; latitude, longitude and tileKey go only to NearbyPlacesCallback,
     * which hands them to the parser with the reply.
     */
    public void requestNearbyPlaces(double latitude, double longitude, int tileKey, final ResultCallback<LocationListResponse> callback) {

        HashMap<String, String> data = new HashMap<>();

        ApiClient request = new ApiClient(context);
        request.requestWithToken(new ApiEndpoints(context).getHomeLocationsUrl(), data, new NearbyPlacesCallback(this, callback, latitude, longitude, tileKey));
    }

    /**
     * Asks the current-attend-state endpoint about another user; the reply is parsed by
     * parseAttendStatus.
     */
    public void requestTargetUserMemo(int mem_idx, final ResultCallback<HomeStateResponse> callback) {

        HashMap<String, String> data = new HashMap<>();
        data.put("targetUserIdx", String.valueOf(mem_idx));

        ApiClient request = new ApiClient(context);
        request.requestWithToken(new ApiEndpoints(context).currentAttendStateUrl(), data, new UserMemoCallback(this, callback));
    }

    /**
     * Asks the visitors endpoint about another user; the reply is parsed by parseVisitors.
     */
    public void requestTargetUserRecords(int mem_idx, final ResultCallback<AttendanceList> callback) {

        HashMap<String, String> data = new HashMap<>();
        data.put("targetUserIdx", String.valueOf(mem_idx));

        ApiClient request = new ApiClient(context);
        request.requestWithToken(new ApiEndpoints(context).getVisitorsUrl(), data, new UserRecordsCallback(this, callback));
    }
}
