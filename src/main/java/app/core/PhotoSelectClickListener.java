/*
 * Opens MultiPhotoSelector for a result with request code 1, passing the notice writing screen's
 * current tab items under the photoVoArr extra; the reply comes back to that activity's
 * onActivityResult.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.notice.ActivityNoticeWrite;
import vh.frl.checman.util.multiphotoselector.MultiPhotoSelector;

public class PhotoSelectClickListener implements View.OnClickListener {
    final ActivityNoticeWrite activity;

    public PhotoSelectClickListener(ActivityNoticeWrite activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(),
                MultiPhotoSelector.class);
        i.putExtra("photoVoArr", ActivityNoticeWrite.getTabItems(activity));
        activity.startActivityForResult(i, 1);
    }
}
