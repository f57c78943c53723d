/*
 * Passes the text currently in the location-info edit field to the activity's saveLocation when
 * the save control is tapped.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityEditLocationInfo;

public class EditLocationInfoSaveClickListener implements View.OnClickListener{
    final ActivityEditLocationInfo info;

    public EditLocationInfoSaveClickListener(ActivityEditLocationInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        String content =
                ActivityEditLocationInfo.getEditTextDelete(info).editText.getText().toString();

        // The text is read at click time, so the latest edit is saved, even when it is empty.
        info.saveLocation(content);
    }
}
