/*
 * Saves a successful emoticon reply twice: the groupName string in the preferences file named by
 * the application's key, and the entries as the application's map.
 */
package app.core;

import android.content.SharedPreferences;

import vh.frl.checman.CMApplication;

/**
 * Keeps the fetched emoticons: the raw reply in the preferences, the map in the application.
 */
public class EmoticonStoreCallback implements ResultCallback<HolidayGroupResponse> {
    final CMApplication application;

    public EmoticonStoreCallback(CMApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(HolidayGroupResponse result) {
        if (result.status == 1) {
            // Mode 0 is MODE_PRIVATE; the same key names both the preferences file and the entry
            // in it.
            SharedPreferences.Editor prefs = application.getSharedPreferences(application.emoticonPrefKey, 0).edit();
            prefs.putString(application.emoticonPrefKey, result.groupName);
            // commit writes synchronously on the calling thread.
            prefs.commit();
            application.buildEmoticonMap(result.entries);
        }
    }

    /**
     * A failure leaves the stored emoticons and the map as they were.
     */
    @Override
    public void onFailure() {
    }
}
