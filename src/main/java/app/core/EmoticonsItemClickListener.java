package app.core;

import vh.frl.checman.activity.util.ActivityEmoticons;

public class EmoticonsItemClickListener implements IndexSelectListener {
    final ActivityEmoticons emoticons;

    public EmoticonsItemClickListener(ActivityEmoticons emoticons) {
        this.emoticons = emoticons;
    }

    /**
     * Any selection enables the right header button.
     */
    @Override
    public void onItemSelected(int index) {
        ActivityEmoticons.getHeaderButtons(emoticons).rightButton.setTextBlue(
                ActivityEmoticons.getHeaderButtons(emoticons).rightButton.getLabel(),
                ActivityEmoticons.getWriteClickListener(emoticons)
        );

        // The item at the selected index must be an EmoticonCheckBox, or the cast throws.
        EmoticonCheckBox next =
                (EmoticonCheckBox)(ActivityEmoticons.getRadioGroup(
                        emoticons).items.get(index));
        // The value returned by updateState, not the index, is stored as the selection.
        int nextGroup = next.updateState();
        ActivityEmoticons.setSelectedEmoticon(emoticons, nextGroup);
    }
}
