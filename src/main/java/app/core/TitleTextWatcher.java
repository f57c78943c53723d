/*
 * Text watcher for the title field of the add-location screen. Only afterTextChanged acts: it asks
 * the activity to recompute the save button from the text as it now stands.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.activity.util.location.ActivityLocation_2_add;

/**
 * Re-checks the new place form after every edit of its title.
 */
public class TitleTextWatcher implements TextWatcher {

    final ActivityLocation_2_add activity;

    public TitleTextWatcher(ActivityLocation_2_add activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ActivityLocation_2_add.updateSaveButton(activity);
    }
}
