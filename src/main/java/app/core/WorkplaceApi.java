/*
 * Turns each settings or workplace operation into a string-keyed HashMap of request parameters and
 * sends it with ApiClient.requestWithToken to a URL taken from ApiEndpoints. Each method wraps the
 * caller's callback in its own adapter class, which parses the JSON reply with ResponseParser or
 * SimpleResultParser using this object's context and forwards the typed result, or relays
 * onFailure unchanged. A fresh ApiClient and ApiEndpoints are built on every call, so the context
 * is the only state the methods share. Numbers go out through String.valueOf, and several methods
 * read -1 or a false flag as "leave this parameter out".
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkplaceApi {
    /**
     * Used here for ApiClient and ApiEndpoints. The callbacks read it through their owner field when
     * parsing.
     */
    Context context;

    public WorkplaceApi(Context context) {
        this.context = context;
    }

    /**
     * With idx below 0 no locationIdx is put, so the request carries an empty map; idx 7 sends
     * locationIdx "7". Unlike deleteLocation, this posts to workplaceRequestUrl.
     */
    public void removeLocation(int idx, ResultCallback<BaseResponse> callback) {
        HashMap<String, String> requestData = new HashMap<>();
        if (idx > -1) requestData.put("locationIdx", String.valueOf(idx));
        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).workplaceRequestUrl(), requestData, new RemoveLocationCallback(this, callback));
    }


    /**
     * Both passwords pass through SpanColorizer.trimOrEmpty and are sent as currentPassword and
     * password; nothing is compared or checked locally before the request.
     */
    public void changePassword(String currentPassword, String newPassword, ResultCallback<BaseResponse> callback) {
        // 계정 정보 수정

        HashMap<String, String> data = new HashMap<>();
        data.put("currentPassword", SpanColorizer.trimOrEmpty(currentPassword));
        data.put("password", SpanColorizer.trimOrEmpty(newPassword));

        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).settingsResetPasswordUrl(), data, new ChangePasswordCallback(this, callback));
    }

    /**
     * Sends an empty parameter map to settingsGetMembersUrl; UserInfoCallback2 turns the reply
     * into the TeamListResponse handed to the caller.
     */
    public void getUserInfo(ResultCallback<TeamListResponse> callback) {
        HashMap<String, String> requestData = new HashMap<>();
        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).settingsGetMembersUrl(), requestData, new UserInfoCallback2(this, callback));
    }

    public void removeMember(int targetUserIdx, ResultCallback<BaseResponse> callback) {
        HashMap<String, String> requestData = new HashMap<>();
        requestData.put("targetUserIdx", String.valueOf(targetUserIdx));
        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).removeMemberUrl(), requestData, new RemoveMemberCallback(this, callback));
    }

    /**
     * The user argument is sent unchanged under active, e.g. 1 becomes "1"; the offset from
     * AttendanceStateFormatter.getLocalUtcOffset goes with it as timeZone on each call.
     * setMemberAdmin has the same shape with admin instead.
     */
    public void setMemberActive(int targetUserIdx, int user, ResultCallback<BaseResponse> callback) {
        HashMap<String, String> requestData = new HashMap<>();
        requestData.put("targetUserIdx", String.valueOf(targetUserIdx));
        requestData.put("active", String.valueOf(user));
        requestData.put("timeZone", String.valueOf(AttendanceStateFormatter.getLocalUtcOffset()));
        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).setActiveMemberUrl(), requestData, new SetMemberActiveCallback(this, callback));
    }

    public void setMemberAdmin(int targetUserIdx, int user, ResultCallback<BaseResponse> callback) {
        HashMap<String, String> requestData = new HashMap<>();
        requestData.put("targetUserIdx", String.valueOf(targetUserIdx));
        requestData.put("admin", String.valueOf(user));
        requestData.put("timeZone", String.valueOf(AttendanceStateFormatter.getLocalUtcOffset()));
        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).setAdminMemberUrl(), requestData, new SetMemberAdminCallback(this, callback));
    }

    /**
     * Sends type and the content through trimOrEmpty as propose, together with the device and app
     * details gathered below.
     */
    public void sendFeedback(int feedbackType, String content, ResultCallback<BaseResponse> callback) {
        HashMap<String, String> requestData = new HashMap<>();
        requestData.put("type", String.valueOf(feedbackType));
        requestData.put("propose", SpanColorizer.trimOrEmpty(content));
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception ex) {

        }
        // Build.VERSION.RELEASE is the Android release string and Build.MODEL the device model;
        // they are sent as osVersion and machineName.
        String osVersion = Build.VERSION.RELEASE;
        requestData.put("osVersion", osVersion);
        String model = Build.MODEL;
        requestData.put("machineName", model);
        String appVersion = SpanColorizer.trimOrEmpty(packageInfo.versionName);
        requestData.put("appVersion", appVersion);

        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).sendProposeUrl(), requestData, new SendFeedbackCallback(this, callback));
    }


    /**
     * Serializes each attachment of the form into a JSON object inside one members array, then
     * sends it with the default locale and the form's signaturePath as inviteMessage.
     */
    public void inviteMembers(RegistrationRequest memberJoinForm, ResultCallback<PlaceSummary> callback) {
        HashMap<String, String> requestData = new HashMap<>();
        JSONArray membersArray = new JSONArray();

        if (memberJoinForm.attachments != null && memberJoinForm.attachments.size() > 0) {
            for (JoinAttachment attachment : memberJoinForm.attachments) {
                JSONObject jobj = new JSONObject();
                // A JSONException on any put drops only that attachment; the loop goes on with the
                // next one and nothing is reported.
                try {
                    // This writes back into the caller's attachment object: an index of 0 becomes
                    // 3 and stays 3 after the call, while any other index is sent unchanged, e.g.
                    // 2 goes out as type 2.
                    if (attachment.index == 0) attachment.index = 3;
                    jobj.put("type", attachment.index);
                    // The attachment's fileName is sent as fullName, filePath as phoneNumber and
                    // mimeType as email, each through SpanColorizer.trimOrEmpty.
                    jobj.put("fullName", SpanColorizer.trimOrEmpty(attachment.fileName));
                    jobj.put("phoneNumber", "" + SpanColorizer.trimOrEmpty(attachment.filePath));
                    jobj.put("email", "" + SpanColorizer.trimOrEmpty(attachment.mimeType));
                    membersArray.put(jobj);
                } catch (JSONException ex) {
                }
            }
        }
        // members is one string holding the JSON text of the whole array, put only when at least
        // one entry was built, so a null or empty attachments list sends no members key.
        if (membersArray.length() > 0) {
            requestData.put("members", membersArray.toString());
        }
        // Locale.toString joins language and country with an underscore, e.g. "en_US", or gives
        // just "en" when no country is set.
        String Language = Locale.getDefault().toString();
        requestData.put("locale", Language); // 보낼 언어 설정
        // signaturePath is put without trimming; HashMap accepts a null value, so a null field
        // reaches ApiClient as null.
        requestData.put("inviteMessage", memberJoinForm.signaturePath);


        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).addMembersUrl(), requestData, new InviteMembersCallback(this, callback));
    }

    /**
     * Sends the default locale string, built as in inviteMembers, to getHelpsUrl; the reply
     * becomes a HelpListResponse.
     */
    public void getLocaleConfig(ResultCallback<HelpListResponse> callback) {

        HashMap<String, String> requestData = new HashMap<>();
        String localeData = Locale.getDefault().toString();

        requestData.put("locale", localeData);
        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).getHelpsUrl(), requestData, new LocaleConfigCallback(this, callback));
    }


    public void getNotices(ResultCallback<LocationListResponse> callback) {
        HashMap<String, String> requestData = new HashMap<>();
        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).settingsGetLocationsUrl(), requestData, new NoticeListCallback2(this, callback));
    }

    public void getTerms(ResultCallback<AttendPolicyResponse> callback) {
        HashMap<String, String> requestData = new HashMap<>();
        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).getAttendPolicyUrl(), requestData, new TermsCallback2(this, callback));
    }

    /**
     * Each boolean flag decides whether its group of values is sent; a false flag makes the
     * matching ints unused and their keys absent. For example isGoHour true with goH 9, goM 0,
     * outH 18, outM 30 adds goHour "9", goMinute "0", leaveHour "18" and leaveMinute "30".
     */
    public void updateSettings(boolean isGoDay, int goDay,
                               boolean isGoHour, int goH, int goM, int outH, int outM,
                               boolean isRadius, int goRadius, int outRadius, int isAnywhere,
                               boolean isEditRequestAvailable, int editRequestAvailable,
                               boolean isLocationRequestAvailable, int locationRequestAvailable,
                               boolean isShareAvailable, int shareAvailable,
                               boolean isRankingAvailable, int rankingAvailable,
                               ResultCallback<BaseResponse> callback) {
        HashMap<String, String> data = new HashMap<>();
        if (isGoDay) {
            data.put("goDays", String.valueOf(goDay));
        }
        if (isGoHour) {
            data.put("goHour", String.valueOf(goH));
            data.put("goMinute", String.valueOf(goM));
            data.put("leaveHour", String.valueOf(outH));
            data.put("leaveMinute", String.valueOf(outM));
        }
        // anywhere travels only with the radius pair, so isRadius false leaves it out even when
        // isAnywhere is set.
        if (isRadius) {
            data.put("goRadius", String.valueOf(goRadius));
            data.put("leaveRadius", String.valueOf(outRadius));
            data.put("anywhere", String.valueOf(isAnywhere));
        }
        if (isEditRequestAvailable) {
            data.put("editRequestAvailable", String.valueOf(editRequestAvailable));
        }
        if (isLocationRequestAvailable) {
            data.put("locationRequestAvailable", String.valueOf(locationRequestAvailable));
        }
        if (isShareAvailable) {
            data.put("shareAvailable", String.valueOf(shareAvailable));
        }
        if (isRankingAvailable) {
            data.put("rankingAvailable", String.valueOf(rankingAvailable));
        }
        // timeZone is put on every call, so the map is never empty even when all flags are false.
        data.put("timeZone", String.valueOf(AttendanceStateFormatter.getLocalUtcOffset()));
        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).editAttendPolicyUrl(), data, new UpdateSettingsCallback(this, callback));
    }

    public void getAlarms(ResultCallback<HolidayListResponse> callback) {
        HashMap<String, String> requestData = new HashMap<>();
        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).getHolidaysUrl(), requestData, new AlarmListCallback(this, callback));
    }

    /**
     * The title is put as given, without the trimOrEmpty call updateHoliday uses; year, month and
     * day go out as plain decimal strings with no range check, e.g. month 3 becomes "3".
     */
    public void createSchedule(String title, int year, int month, int day,
                               ResultCallback<BaseResponse> callback) {

        HashMap<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("year", String.valueOf(year));
        data.put("month", String.valueOf(month));
        data.put("day", String.valueOf(day));
        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).addHolidayUrl(), data, new CreateScheduleCallback(this, callback));
    }

    /**
     * Same fields as createSchedule plus holidayIdx naming the entry, with the title passed
     * through SpanColorizer.trimOrEmpty.
     */
    public void updateHoliday(int idx, String title, int year, int month, int day, ResultCallback<BaseResponse> callback) {
        HashMap<String, String> data = new HashMap<>();
        data.put("holidayIdx", String.valueOf(idx));
        data.put("title", SpanColorizer.trimOrEmpty(title));
        data.put("year", String.valueOf(year));
        data.put("month", String.valueOf(month));
        data.put("day", String.valueOf(day));

        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).editHolidayUrl(), data, new UpdateHolidayCallback(this, callback));
    }

    public void deleteHoliday(int idx, ResultCallback<BaseResponse> callback) {
        HashMap<String, String> data = new HashMap<>();
        data.put("holidayIdx", String.valueOf(idx));
        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).deleteHolidayUrl(), data, new DeleteHolidayCallback(this, callback));
    }

    /**
     * Sends locationIdx to getLocationDetailUrl; LocationInfoCallback turns the reply into a
     * MemberListResponse.
     */
    public void getLocationInfo(int idx, ResultCallback<MemberListResponse> callback) {
        HashMap<String, String> data = new HashMap<>();
        data.put("locationIdx", String.valueOf(idx));
        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).getLocationDetailUrl(), data, new LocationInfoCallback(this, callback));
    }

    /**
     * locationIdx is always sent and every other field only when set; -1 for categoryIdx,
     * attendance or main means leave it out.
     */
    public void updateLocationCategory(int idx, String phoneNumber, int categoryDepth, int categoryIdx, int attendance, int main, ResultCallback<BaseResponse> callback) {
        HashMap<String, String> data = new HashMap<>();
        data.put("locationIdx", String.valueOf(idx));

        // The phone number is added only when the SpanColorizer.trimOrEmpty result is non-empty by
        // TextUtils.isEmpty, and that same result is what gets sent.
        if (!TextUtils.isEmpty(SpanColorizer.trimOrEmpty(phoneNumber))) {
            data.put("phoneNumber", SpanColorizer.trimOrEmpty(phoneNumber));
        }
        // categoryIdx gates both keys, so categoryDepth is dropped with it; e.g. categoryIdx -1
        // with categoryDepth 2 sends neither.
        if (categoryIdx > -1) {
            data.put("categoryDepth", String.valueOf(categoryDepth));
            data.put("categoryIdx", String.valueOf(categoryIdx));
        }
        if (attendance > -1) {
            data.put("isAttendance", String.valueOf(attendance));
        }
        if (main > -1) {
            data.put("isMain", String.valueOf(main));
        }
        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).editLocationUrl(), data, new UpdateCategoryCallback(this, callback));
    }

    /**
     * Sends only locationIdx to deleteLocationUrl, with no -1 check, unlike removeLocation.
     */
    public void deleteLocation(int idx, ResultCallback<BaseResponse> callback) {
        HashMap<String, String> data = new HashMap<>();
        data.put("locationIdx", String.valueOf(idx));
        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).deleteLocationUrl(), data, new DeleteLocationCallback(this, callback));
    }

    /**
     * isMain -1 leaves isMain out; coordinates are sent as Java double strings, e.g. 37.5 becomes
     * "37.5", and the category pair is always sent, unlike in updateLocationCategory.
     */
    public void registerLocation(int isMain, double latitude, double longitude, String address, String visibleLabel, String phoneNumber, int categoryDepth, int categoryIdx,
                                 ResultCallback<BaseResponse> callback) {
        HashMap<String, String> data = new HashMap<>();
        if (isMain > -1) data.put("isMain", String.valueOf(isMain));
        // area is derived from the coordinates by CoordUtil.encodeKey and sent alongside them.
        data.put("area", String.valueOf(CoordUtil.encodeKey(latitude, longitude)));
        data.put("latitude", String.valueOf(latitude));
        data.put("longitude", String.valueOf(longitude));
        // The address argument is sent as title and visibleLabel as address, both through
        // SpanColorizer.trimOrEmpty.
        data.put("title", SpanColorizer.trimOrEmpty(address));
        data.put("address", SpanColorizer.trimOrEmpty(visibleLabel));
        // phoneNumber is skipped only when null and is sent untrimmed, so an empty string still
        // goes out.
        if (phoneNumber != null) data.put("phoneNumber", phoneNumber);
        data.put("categoryDepth", String.valueOf(categoryDepth));
        data.put("categoryIdx", String.valueOf(categoryIdx));

        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).settingsAddLocationUrl(), data, new RegisterLocationCallback(this, callback));
    }

    /**
     * quitCategory always carries reason; quitMessage is added only for a non-null message.
     */
    public void quitService(int reason, String message, ResultCallback<BaseResponse> callback) {
        HashMap<String, String> data = new HashMap<>();
        data.put("quitCategory", String.valueOf(reason));
        if (message != null) data.put("quitMessage", SpanColorizer.trimOrEmpty(message));
        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).quitUrl(), data, new QuitServiceCallback(this, callback));
    }

    /**
     * No parameters are sent; ServiceInfoCallback parses the reply from getRemainSettingsUrl with
     * ResponseParser.getSettings into a CountBundle.
     */
    public void getServiceInfo(ResultCallback<CountBundle> callback) {
        HashMap<String, String> data = new HashMap<>();
        new ApiClient(context)
                .requestWithToken(new ApiEndpoints(context).getRemainSettingsUrl(), data, new ServiceInfoCallback(this, callback));
    }
}
