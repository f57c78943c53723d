/*
 * Reacts to an emoticon index being chosen. It turns the header's right button blue and wires it
 * to the write listener, then records the emoticon of the button at that index as the selection.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityEmoticons;

public class EmoticonsItemClickListener implements IndexSelectListener {
    final ActivityEmoticons emoticons;

    public EmoticonsItemClickListener(ActivityEmoticons emoticons) {
        this.emoticons = emoticons;
    }

    @Override
    public void onPageSelected(int index) {
        ActivityEmoticons.getHeaderButtons(emoticons).rightButton.setTextBlue(
                ActivityEmoticons.getHeaderButtons(emoticons).rightButton.getText(),
                ActivityEmoticons.getWriteClickListener(emoticons)
        );

        // index must be a valid position in the radio group's buttons, and that element must be an
        // EmoticonCheckBox, or the cast fails.
        EmoticonCheckBox next =
                (EmoticonCheckBox)(ActivityEmoticons.getRadioGroup(
                        emoticons).buttons.get(index));
        ActivityEmoticons.setSelectedEmoticon(emoticons, next.getEmoticon());
    }
}
