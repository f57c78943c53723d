package app.core;

import android.content.Context;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Client for the staff tab's member endpoints and the home tab's member list. A target user index
 * of -1 means the signed-in user.
 */
public class ApiContext {
    /**
     * The handlers read it through their context field when parsing.
     */
    Context context;

    public ApiContext(Context context) {
        this.context = context;
    }

    public void requestMemberList(ResultCallback<ResultListResponse> callback) {
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).getMembersUrl(), new HashMap<String, String>(),
                new TeamsResultHandler(this, callback));
    }

    /**
     * holiday is 0 on a working day; today is 1 when the day asked for is today.
     */
    public void requestMemberList(AttendPolicyResponse policy, HolidayListResponse holidays, int holiday, int today, int year, int month, int day,
                                  ResultCallback<EntryListResponse> callback) {
        HashMap<String, String> params = dayParams(year, month, day);
        params.put("today", String.valueOf(today));
        params.put("timeZone", String.valueOf(AttendanceStateFormatter.getLocalUtcOffset()));
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).attendListUrl(), params,
                new MemberListHandler(this, policy, holidays, today, holiday, callback));
    }

    public void requestMemberAsk(int targetUserIdx, ResultCallback<BaseResponse> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("targetUserIdx", String.valueOf(targetUserIdx));
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).locationRequestUrl(), params, new BaseResultHandler(this, callback));
    }

    public void requestMemberRecord(int targetUserIdx, int restEnable, int year, int month, int day, ResultCallback<CodeData> callback) {
        HashMap<String, String> params = dayParams(year, month, day);
        params.put("targetUserIdx", String.valueOf(targetUserIdx));
        params.put("restEnable", String.valueOf(restEnable));
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).restEnableUrl(), params, new RestEnabledHandler(this, callback));
    }

    public void loadRecords(AttendPolicyResponse policy, HolidayListResponse holidays, int targetUserIdx, int year, int month,
                            ResultCallback<ProfileData> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("targetUserIdx", String.valueOf(targetUserIdx));
        params.put("year", String.valueOf(year));
        params.put("month", String.valueOf(month));
        params.put("timeZone", String.valueOf(AttendanceStateFormatter.getLocalUtcOffset()));
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).attendDetailUrl(), params,
                new CheckInsHandler(this, policy, holidays, callback));
    }

    /**
     * Asks a manager for permission to edit one day, with the reason as the message.
     */
    public void fetchRecords(int year, int month, int day, String message, ResultCallback<BaseResponse> callback) {
        HashMap<String, String> params = dayParams(year, month, day);
        params.put("message", SpanColorizer.trimOrEmpty(message));
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).editPermissionRequestUrl(), params,
                new SecondaryBaseResultHandler(this, callback));
    }

    /**
     * Asks for the records on either side of createdAt, which bound the time picker.
     */
    public void submitRecord(int targetUserIdx, int type, String createdAt, ResultCallback<KeyValuePair> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("createdAt", createdAt);
        params.put("targetUserIdx", String.valueOf(targetUserIdx));
        params.put("timeZone", String.valueOf(AttendanceStateFormatter.getLocalUtcOffset()));
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).getSideAttendsUrl(), params,
                new ActionTimesResultHandler(this, callback));
    }

    /**
     * Moves a record (checkInIdx -1 adds one) to newTop, and the record at oldBottom to newBottom
     * when there is one; without an old bottom no bottom is sent. Times go as GMT text.
     */
    public void updateCheckinTime(int checkInIdx, int type, int year, int month, int day, int hour, int minute, Calendar oldTop,
                                  Calendar oldBottom, Calendar newTop, Calendar newBottom, ResultCallback<BaseResponse> callback) {
        HashMap<String, String> params = dayParams(year, month, day);
        params.put("checkInIdx", String.valueOf(checkInIdx));
        params.put("type", String.valueOf(type));
        params.put("hour", String.valueOf(hour));
        params.put("minute", String.valueOf(minute));
        params.put("topCreatedAt", DateFormatter2.formatGmtDateTime(newTop));
        if (oldTop != null) params.put("oldTopCreatedAt", DateFormatter2.formatGmtDateTime(oldTop));
        if (oldBottom != null) {
            params.put("bottomCreatedAt", DateFormatter2.formatGmtDateTime(newBottom));
            params.put("oldBottomCreatedAt", DateFormatter2.formatGmtDateTime(oldBottom));
        }
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).editAttendanceUrl(), params, new BaseResultHandler(this, callback));
    }

    private static HashMap<String, String> dayParams(int year, int month, int day) {
        HashMap<String, String> params = new HashMap<>();
        params.put("year", String.valueOf(year));
        params.put("month", String.valueOf(month));
        params.put("day", String.valueOf(day));
        return params;
    }
}
