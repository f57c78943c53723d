/*
 * Finishes the first password-recovery screen directly on a back tap, without going through
 * onBackPressed.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityFindPasssword_1_basicInfo;

public class FindPasswordBasicInfoBackClickListener implements View.OnClickListener{
    final ActivityFindPasssword_1_basicInfo info;

    public FindPasswordBasicInfoBackClickListener(ActivityFindPasssword_1_basicInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        info.finish();
    }
}
