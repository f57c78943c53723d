/*
 * Builds the full HTTP addresses for the app's server API and storage host. baseUrl picks the API
 * root and storageUrl picks the storage root. Each endpoint method appends a path prefix and an
 * endpoint name to baseUrl. Neither method caches anything: both read a JVM system property and a
 * boolean in the SERVER_FILE preferences on every call, so a change takes effect on the next URL
 * built. isRealServer and setRealServer read and write that same boolean.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class ApiEndpoints {
    /**
     * baseUrl, storageUrl, isRealServer and setRealServer all use this file name and the key
     * below, so renaming either one drops any choice already stored.
     */
    private final String prefsFileName = "SERVER_FILE";
    private final String realServerKey = "PREF_isRealServer";
    /**
     * Both API roots end with "/" so that a path prefix can be appended directly; the storage
     * roots below have no trailing slash.
     */
    public final String testApiBase = "http://test-api.example/api/";
    public final String apiBase = "https://api.example/api/";
    public final String testStorageBase = "http://test-storage.example";
    public final String storageBase = "http://storage.example";
    /**
     * The context is kept only to open the preference file on each lookup.
     */
    private Context context;
    // Names another server (e.g. "http://127.0.0.1:8080") that serves the API and the storage.
    public static final String serverProperty = "app.server";
    public final String dataPath = "data/";
    public final String pushPath = "push/";
    public final String accountPath = "account/";
    public final String homePath = "home/";
    public final String memberPath = "member/";
    public final String requestPath = "request/";
    public final String rankingPath = "ranking/";
    public final String badgePath = "badge/";
    public final String noticePath = "notice/";
    public final String settingsPath = "settings/";
    public final String poiPath = "poi/";
    /**
     * The v2 prefixes sit beside the v1 ones, and some endpoint names exist under both; the prefix
     * each URL method uses is fixed in that method.
     */
    public final String v2NoticePath = "v2/notice/";
    public final String v2AccountPath = "v2/account/";
    public final String v2DataPath = "v2/data/";
    public final String v2SettingsPath = "v2/settings/";
    public final String v2HomePath = "v2/home/";
    public final String v2LocationPath = "v2/location/";


    public ApiEndpoints(Context context) {
        this.context = context;
    }

    // Debug builds use the test server unless the real server was chosen in the preferences.
    private String baseUrl() {
        if (System.getProperty(serverProperty) != null) return System.getProperty(serverProperty) + "/api/";
        SharedPreferences settings = context.getSharedPreferences(prefsFileName, 0);
        // The preference only matters when debug is on: debug on and key false or absent gives
        // testApiBase, debug on and key true gives apiBase, and debug off always gives apiBase.
        if (app.core.AppLog.debugEnabled && !settings.getBoolean(realServerKey, false)) {
            return testApiBase;
        } else {
            return apiBase;
        }
    }

    public String storageUrl() {
        if (System.getProperty(serverProperty) != null) return System.getProperty(serverProperty) + "/storage";
        SharedPreferences settings = context.getSharedPreferences(prefsFileName, 0);
        if (app.core.AppLog.debugEnabled && !settings.getBoolean(realServerKey, false)) {
            return testStorageBase;
        } else {
            return storageBase;
        }
    }

    /**
     * Returns only the stored flag and ignores the system property and the debug flag, so in a
     * non-debug build it can return false while apiBase is in use.
     */
    public boolean isRealServer() {
        SharedPreferences settings = context.getSharedPreferences(prefsFileName, 0);
        return settings.getBoolean(realServerKey, false);
    }

    /**
     * commit writes synchronously and its boolean result is ignored; because the URL methods
     * re-read the preference, the next URL reflects the new choice.
     */
    public void setRealServer(boolean isRealServer) {
        SharedPreferences settings = context.getSharedPreferences(prefsFileName, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(realServerKey, isRealServer);
        editor.commit();
    }

    public String currentVersionUrl() {
        return baseUrl() + dataPath + "getCurrentVersion";
    }

    public String companyCategoryUrl() {
        return baseUrl() + dataPath + "getCompanyCategory";
    }

    public String emoticonsUrl() {
        return baseUrl() + dataPath + "getEmoticons";
    }

    public String searchCompanyUrl() {
        return baseUrl() + dataPath + "searchCompany";
    }


    public String setInstallationUrl() {
        return baseUrl() + pushPath + "setInstallation";
    }

    public String checkEmailUrl() {
        return baseUrl() + accountPath + "checkEmail";
    }

    /**
     * "addLocation" is reached under three prefixes (account/, home/ and settings/), and each
     * method's name prefix tells which one it returns.
     */
    public String accountAddLocationUrl() {
        return baseUrl() + accountPath + "addLocation";
    }

    public String joinUrl() {
        return baseUrl() + accountPath + "join";
    }

    public String loginUrl() {
        return baseUrl() + accountPath + "login";
    }

    public String resetPasswordRequestUrl() {
        return baseUrl() + accountPath + "resetPasswordRequest";
    }

    /**
     * A second resetPassword endpoint lives under settings/ (settingsResetPasswordUrl); the two
     * differ only by prefix.
     */
    public String resetPasswordUrl() {
        return baseUrl() + accountPath + "resetPassword";

    }

    public String checkChecmanCodeUrl() {
        return baseUrl() + accountPath + "checkChecmanCode";
    }

    public String getMyGroupsUrl() {
        return baseUrl() + accountPath + "getMyGroups";
    }

    public String setUserInfoUrl() {
        return baseUrl() + accountPath + "setUserInfo";
    }

    /**
     * The v2 form of setUserInfo is under v2/settings/, not v2/account/, while setUserInfoUrl
     * stays under account/.
     */
    public String setUserInfoV2Url() {
        return baseUrl() + v2SettingsPath + "setUserInfo";
    }

    public String setGroupInfoUrl() {
        return baseUrl() + v2SettingsPath + "setGroupInfo";
    }

    public String changeGroupUrl() {
        return baseUrl() + accountPath + "changeGroup";
    }

    public String getUserInfoUrl() {
        return baseUrl() + homePath + "getUserInfo";
    }

    public String getRandomUserInfoUrl() {
        return baseUrl() + homePath + "getRandomUserInfo";
    }

    /**
     * getVisitors is the one home call here that goes through v2/home/; the other home calls use
     * the v1 home/ prefix.
     */
    public String getVisitorsUrl() {
        return baseUrl() + v2HomePath + "getVisitors";
    }

    public String sendHomeCommentUrl() {
        return baseUrl() + homePath + "sendHomeComment";
    }

    public String lateLeaveUrl() {
        return baseUrl() + homePath + "lateLeave";
    }

    public String getHomeCommentsUrl() {
        return baseUrl() + homePath + "getHomeComments";
    }

    public String deleteHomeCommentUrl() {
        return baseUrl() + homePath + "deleteHomeComment";
    }

    public String attendanceUrl() {
        return baseUrl() + homePath + "attendance";
    }

    public String checkInUrl() {
        return baseUrl() + homePath + "checkIn";
    }

    public String noLocationCheckInUrl() {
        return baseUrl() + homePath + "noLocationCheckIn";
    }

    public String homeAddLocationUrl() {
        return baseUrl() + homePath + "addLocation";
    }

    public String getHomeLocationsUrl() {
        return baseUrl() + homePath + "getLocations";
    }

    public String currentAttendStateUrl() {
        return baseUrl() + homePath + "currentAttendState";
    }

    public String attendListUrl() {
        return baseUrl() + memberPath + "attendList";
    }

    public String editAttendanceUrl() {
        return baseUrl() + memberPath + "editAttendance";
    }

    public String getSideAttendsUrl() {
        return baseUrl() + memberPath + "getSideAttends";
    }

    public String editPermissionRequestUrl() {
        return baseUrl() + memberPath + "editPermissionRequest";
    }

    public String attendDetailUrl() {
        return baseUrl() + memberPath + "attendDetail";
    }

    public String locationRequestUrl() {
        return baseUrl() + memberPath + "locationRequest";
    }

    public String restEnableUrl() {
        return baseUrl() + memberPath + "restEnable";
    }

    public String getRequestDetailUrl() {
        return baseUrl() + requestPath + "getRequestDetail";
    }

    public String getRequestsUrl() {
        return baseUrl() + requestPath + "getRequests";
    }

    public String acceptRequestUrl() {
        return baseUrl() + requestPath + "acceptRequest";
    }

    public String rejectRequestUrl() {
        return baseUrl() + requestPath + "rejectRequest";
    }

    public String getRanksUrl() {
        return baseUrl() + rankingPath + "getRanks";
    }

    public String getHomeBadgeUrl() {
        return baseUrl() + badgePath + "getHomeBadge";
    }

    public String getNoticeBadgeUrl() {
        return baseUrl() + badgePath + "getNoticeBadge";
    }

    public String getRequestBadgeUrl() {
        return baseUrl() + badgePath + "getRequestBadge";
    }

    /**
     * Most notice calls use v2/notice/; only the categories and teams lookups below stay on the v1
     * notice/ prefix.
     */
    public String getNoticesUrl() {
        return baseUrl() + v2NoticePath + "getNotices";
    }

    public String getNoticeDetailUrl() {
        return baseUrl() + v2NoticePath + "getNoticeDetail";
    }

    public String getNoticeCommentsUrl() {
        return baseUrl() + v2NoticePath + "getNoticeComments";
    }

    public String sendNoticeCommentUrl() {
        return baseUrl() + v2NoticePath + "sendNoticeComment";
    }

    public String respectNoticeUrl() {
        return baseUrl() + v2NoticePath + "respectNotice";
    }

    /**
     * Uses the v1 notice/ prefix, unlike the neighbouring notice calls.
     */
    public String getNoticeCategoriesUrl() {
        return baseUrl() + noticePath + "getNoticeCategories";
    }

    public String getNoticeTeamsUrl() {
        return baseUrl() + noticePath + "getNoticeTeams";
    }

    public String sendNoticeUrl() {
        return baseUrl() + v2NoticePath + "sendNotice";
    }

    public String editNoticeUrl() {
        return baseUrl() + v2NoticePath + "editNotice";
    }

    public String getLinkInfoUrl() {
        return baseUrl() + v2NoticePath + "getLinkInfo";
    }

    /**
     * Member lists come from three places: v2/data/getAllMembers here, v2/home/getMembers below
     * and settings/getMembers.
     */
    public String getAllMembersUrl() {
        return baseUrl() + v2DataPath + "getAllMembers";
    }

    public String getMembersUrl() {
        return baseUrl() + v2HomePath + "getMembers";
    }

    public String deleteNoticeUrl() {
        return baseUrl() + v2NoticePath + "deleteNotice";
    }

    public String settingsResetPasswordUrl() {
        return baseUrl() + settingsPath + "resetPassword";
    }

    /**
     * Same endpoint name as getMembersUrl but under the v1 settings/ prefix, so the two return
     * different URLs.
     */
    public String settingsGetMembersUrl() {
        return baseUrl() + settingsPath + "getMembers";
    }

    public String removeMemberUrl() {
        return baseUrl() + settingsPath + "removeMember";
    }

    public String setActiveMemberUrl() {
        return baseUrl() + settingsPath + "setActiveMember";
    }

    public String setAdminMemberUrl() {
        return baseUrl() + settingsPath + "setAdminMember";
    }

    public String sendProposeUrl() {
        return baseUrl() + settingsPath + "sendPropose";
    }

    public String addMembersUrl() {
        return baseUrl() + v2SettingsPath + "addMembers";
    }

    public String getHelpsUrl() {
        return baseUrl() + settingsPath + "getHelps";
    }

    /**
     * Pairs with getHomeLocationsUrl, which asks home/ for a list of the same name.
     */
    public String settingsGetLocationsUrl() {
        return baseUrl() + settingsPath + "getLocations";
    }

    public String getAttendPolicyUrl() {
        return baseUrl() + settingsPath + "getAttendPolicy";
    }

    public String editAttendPolicyUrl() {
        return baseUrl() + settingsPath + "editAttendPolicy";
    }

    public String getHolidaysUrl() {
        return baseUrl() + settingsPath + "getHolidays";
    }

    public String addHolidayUrl() {
        return baseUrl() + settingsPath + "addHoliday";
    }

    public String editHolidayUrl() {
        return baseUrl() + settingsPath + "editHoliday";
    }

    public String deleteHolidayUrl() {
        return baseUrl() + settingsPath + "deleteHoliday";
    }

    public String getLocationDetailUrl() {
        return baseUrl() + settingsPath + "getLocationDetail";
    }

    public String editLocationUrl() {
        return baseUrl() + settingsPath + "editLocation";
    }

    public String deleteLocationUrl() {
        return baseUrl() + settingsPath + "deleteLocation";
    }

    public String quitUrl() {
        return baseUrl() + settingsPath + "quit";
    }

    public String settingsAddLocationUrl() {
        return baseUrl() + settingsPath + "addLocation";
    }

    public String getRemainSettingsUrl() {
        return baseUrl() + settingsPath + "getRemainSettings";
    }

    public String workplaceRequestUrl() {
        return baseUrl() + settingsPath + "workplaceRequest";
    }

    public String getPOIsUrl() {
        return baseUrl() + poiPath + "getPOIs";
    }

    public String getPOIDetailUrl() {
        return baseUrl() + poiPath + "getPOIDetail";
    }

    /**
     * Same endpoint name as locationRequestUrl, which uses member/; this one goes to v2/location/.
     */
    public String v2LocationRequestUrl() {
        return baseUrl() + v2LocationPath + "locationRequest";
    }
}
