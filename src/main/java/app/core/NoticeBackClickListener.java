/*
 * Click handler for any Activity that triggers the activity's back-press behaviour, as if the
 * system back button were pressed.
 */
package app.core;

import android.app.Activity;
import android.view.View;

public class NoticeBackClickListener implements View.OnClickListener {
    final Activity activity;

    public NoticeBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
