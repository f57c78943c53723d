/*
 * Applies a fetched emoticon group. On status 1 it stores the group name in shared preferences,
 * rebuilds the application's emoticon map from the entries, and has the activity display the
 * group; otherwise it shows the server message. The progress dialog is dismissed on success, error
 * and failure alike.
 */
package app.core;

import android.content.SharedPreferences;

import vh.frl.checman.CMApplication;
import vh.frl.checman.activity.util.ActivityEmoticons;

public class EmoticonsResponseCallback implements ResultCallback<HolidayGroupResponse>{
    final ActivityEmoticons emoticons;

    public EmoticonsResponseCallback(ActivityEmoticons emoticons) {
        this.emoticons = emoticons;
    }

    @Override
    public void onSuccess(HolidayGroupResponse result) {
        try {
            if (result.status == 1) {

                // Mode 0 is MODE_PRIVATE; the preferences file and the key share one name.
                SharedPreferences.Editor prefs =
                        emoticons.getSharedPreferences("PREF_emoticonPlain",
                                0).edit();

                prefs.putString("PREF_emoticonPlain", result.groupName);
                // commit writes synchronously, so the stored name is in place before the map
                // rebuild and the display that follow.
                prefs.commit();

                CMApplication.getInstance().buildEmoticonMap(result.entries);

                ActivityEmoticons.showEmoticons(emoticons, result);

            } else {
                AlertToast.showErrorLong(emoticons, result.message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            ActivityEmoticons.getProgressDialog(emoticons).dismiss();
        }
    }

    @Override
    public void onFailure() {
        ActivityEmoticons.getProgressDialog(emoticons).dismiss();
    }
}
