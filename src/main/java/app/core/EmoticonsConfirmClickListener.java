/*
 * Forwards a tap on the emoticon confirm control to the activity's confirmSelection, which does
 * the actual work.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityEmoticons;

public class EmoticonsConfirmClickListener implements View.OnClickListener {
    final ActivityEmoticons emoticons;

    public EmoticonsConfirmClickListener(ActivityEmoticons emoticons) {
        this.emoticons = emoticons;
    }

    @Override
    public void onClick(View v) {
        ActivityEmoticons.confirmSelection(emoticons);
    }
}
