/*
 * Persists a logged-in CurrentUser to a private SharedPreferences file and restores it, so the app
 * can sign the user back in without asking again. saveSession copies the user's fields under fixed
 * keys. loadSession rebuilds a CurrentUser from the same keys, but only when the auto-login flag
 * is set and a token is present. clearSession removes the stored keys. Keys read by loadSession
 * must match those written by saveSession, because a mismatch silently yields default values
 * instead of an error.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds no state beyond constant key names, and every method reopens the same preferences file
 * through the supplied Context, so separate instances see the same data.
 */
public class AutoLoginStore {

    /**
     * Name of the preferences file; all three methods open it with MODE_PRIVATE, which keeps it
     * private to the app.
     */
    private final String prefsName = "AUTO_LOGIN_INFO";

    /**
     * saveSession and loadSession pair these keys with CurrentUser fields whose names differ from
     * the keys, so any change to a key or field must be made in both methods together.
     */
    private final String autoLoginKey = "PREF_autoLogin";
    private final String accessTokenKey = "PREF_accessToken";
    private final String idxKey = "PREF_idx";
    private final String emailKey = "PREF_email";
    private final String userLevelKey = "PREF_userLevel";
    private final String typeKey = "PREF_type";
    private final String activatedKey = "PREF_activated";
    private final String currentGroupIdxKey = "PREF_currentGroupIDX";
    private final String currentGroupTitleKey = "PREF_currentGroupTitle";
    private final String currentTeamIdKey = "PREF_currentTeamID";
    private final String firstNameKey = "PREF_firstName";
    private final String lastNameKey = "PREF_lastName";
    private final String positionKey = "PREF_position";
    private final String teamNameKey = "PREF_teamName";
    private final String phoneNumberKey = "PREF_phoneNumber";
    private final String bgImageKey = "PREF_bgImage";
    private final String ciImageKey = "PREF_ciImage";
    private final String titleKey = "PREF_title";
    private final String pImageKey = "PREF_pImage";
    private final String todayWordKey = "PREF_todayWord";
    private final String emoticonIdxKey = "PREF_emoticonIdx";

    /**
     * Time-of-day settings: saveSession stores user.kind, user.start and user.end under the days,
     * hour and minute keys, and loadSession reads them back with a default of 0.
     */
    private final String goDaysKey = "PREF_goDays";
    private final String goDateKey = "PREF_goDate";
    private final String goHourKey = "PREF_goHour";
    private final String goMinuteKey = "PREF_goMinute";

    private final String updatedAtKey = "PREF_updatedAt";
    private final String leaveDateKey = "PREF_leaveDate";
    private final String groupCreatedAtKey = "PREF_groupCreatedAt";
    private final String joinAtKey = "PREF_joinAt";


    /**
     * Removes the session keys in one edit. commit writes synchronously, so the cleared state is
     * on disk when this returns, and a later loadSession finds no auto-login flag and returns
     * null.
     */
    public void clearSession(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Dropping this flag alone is enough to make loadSession return null; the other removals
        // clear the stored profile data.
        editor.remove(autoLoginKey);
        editor.remove(accessTokenKey);
        editor.remove(idxKey);
        editor.remove(emailKey);
        editor.remove(typeKey);
        editor.remove(userLevelKey);
        editor.remove(activatedKey);
        editor.remove(currentGroupIdxKey);
        editor.remove(currentGroupTitleKey);
        editor.remove(currentTeamIdKey);
        editor.remove(firstNameKey);
        editor.remove(lastNameKey);
        editor.remove(positionKey);
        editor.remove(teamNameKey);
        editor.remove(phoneNumberKey);
        editor.remove(bgImageKey);
        editor.remove(pImageKey);
        editor.remove(ciImageKey);
        editor.remove(todayWordKey);
        editor.remove(emoticonIdxKey);
        editor.remove(goDaysKey);
        editor.remove(goDateKey);
        editor.remove(goHourKey);
        editor.remove(goMinuteKey);
        editor.remove(leaveDateKey);
        editor.remove(groupCreatedAtKey);
        editor.remove(joinAtKey);

        editor.remove(updatedAtKey);
        editor.commit();
    }

    /**
     * Writes every field through one editor and one commit, so the session is stored as a whole.
     * user must be non-null. A null String field is stored as a removal of its key (putString with
     * null acts like remove), and it reads back as the empty-string default.
     */
    public void saveSession(Context context, CurrentUser user) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // user.clickable becomes the auto-login flag that gates loadSession; saving with it false
        // still stores the data, but loadSession will then return null.
        editor.putBoolean(autoLoginKey, user.clickable);

        editor.putBoolean(activatedKey, user.enabled);
        editor.putInt(typeKey, user.level);
        // user.text is stored as the access token; loadSession discards the whole session when
        // SpanColorizer.isNullOrEmptyString flags this value.
        editor.putString(accessTokenKey, user.text);
        editor.putString(emailKey, user.email);
        editor.putString(updatedAtKey, user.detail);
        editor.putInt(idxKey, user.idx);
        editor.putInt(userLevelKey, user.flags);
        editor.putInt(currentGroupIdxKey, user.position);
        editor.putString(currentGroupTitleKey, user.title3);
        editor.putString(currentTeamIdKey, user.subtitle2);
        editor.putString(firstNameKey, user.firstName);
        editor.putString(lastNameKey, user.lastName);
        editor.putString(positionKey, user.userPosition);
        editor.putString(teamNameKey, user.teamName);
        editor.putString(phoneNumberKey, user.note);
        editor.putString(bgImageKey, user.bgImage);
        editor.putString(pImageKey, user.pImage);
        editor.putString(ciImageKey, user.ciImage);
        editor.putString(titleKey, user.code2);
        editor.putString(todayWordKey, user.todayWord);
        editor.putInt(emoticonIdxKey, user.emoticonIdx);

        editor.putInt(goDaysKey, user.kind);
        editor.putInt(goHourKey, user.start);
        editor.putInt(goMinuteKey, user.end);


        editor.putString(groupCreatedAtKey, user.groupCreatedAt);
        editor.putString(joinAtKey, user.joinAt);

        editor.commit();
    }

    /**
     * Rebuilds a CurrentUser from the stored keys, or returns null when there is nothing to
     * restore. Missing keys fall back to defaults: -1 for idx, position and emoticonIdx, 0 for the
     * other ints, false for enabled, and "" for strings.
     */
    public CurrentUser loadSession(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Without a stored true flag (never saved, cleared, or saved as false), no user is built.
        if (prefs.getBoolean(autoLoginKey, false)) {
            CurrentUser user = new CurrentUser();
            user.clickable = prefs.getBoolean(autoLoginKey, false);

            user.idx = prefs.getInt(idxKey, -1);
            user.level = prefs.getInt(typeKey, 0);
            user.text = prefs.getString(accessTokenKey, "");
            user.email = prefs.getString(emailKey, "");
            user.flags = prefs.getInt(userLevelKey, 0);

            user.enabled = prefs.getBoolean(activatedKey, false);
            user.position = prefs.getInt(currentGroupIdxKey, -1);
            user.title3 = prefs.getString(currentGroupTitleKey, "");
            user.subtitle2 = prefs.getString(currentTeamIdKey, "");
            user.firstName = prefs.getString(firstNameKey, "");
            user.lastName = prefs.getString(lastNameKey, "");
            user.note = prefs.getString(phoneNumberKey, "");

            user.bgImage = prefs.getString(bgImageKey, "");
            user.pImage = prefs.getString(pImageKey, "");
            user.detail = prefs.getString(updatedAtKey, "");

            user.ciImage = prefs.getString(ciImageKey, "");
            user.code2 = prefs.getString(titleKey, "");
            user.todayWord = prefs.getString(todayWordKey, "");

            user.emoticonIdx = prefs.getInt(emoticonIdxKey, -1);

            user.userPosition = prefs.getString(positionKey, "");
            // Logs the restored position string and which empty-looking form it takes; these
            // branches only log and leave the value as read.
            AppLog.e("", "user.position: " + user.userPosition);
            if (user.userPosition == null) {
                AppLog.e("", "=========== position 1 ===========");
            }
            else if ("null".equalsIgnoreCase(user.userPosition)) {
                AppLog.e("", "=========== position 2 ===========");
            }
            else if ("".equalsIgnoreCase(user.userPosition)) {
                AppLog.e("", "=========== position 3 ===========");
            }

            user.teamName = prefs.getString(teamNameKey, "");

            user.kind = prefs.getInt(goDaysKey, 0);
            user.start = prefs.getInt(goHourKey, 0);
            user.end = prefs.getInt(goMinuteKey, 0);

            user.groupCreatedAt = prefs.getString(groupCreatedAtKey, "");
            user.joinAt = prefs.getString(joinAtKey, "");

            // The token check runs after every field is read; a stored flag with an empty token
            // gives null, the same result as no session at all.
            if (SpanColorizer.isNullOrEmptyString(user.text)) return null;
            return user;
        }
        return null;
    }

}
