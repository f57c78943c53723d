/*
 * Routes a tap on the emoticon screen's back control to the activity's own back handling, so both
 * exits behave alike.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityEmoticons;

public class EmoticonsBackClickListener implements View.OnClickListener {
    final ActivityEmoticons emoticons;

    public EmoticonsBackClickListener(ActivityEmoticons emoticons) {
        this.emoticons = emoticons;
    }

    @Override
    public void onClick(View v) {
        emoticons.onBackPressed();
    }
}
