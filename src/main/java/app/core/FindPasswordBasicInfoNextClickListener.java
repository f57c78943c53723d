/*
 * Sends the reset request when the next control is tapped; unlike the Done-key path, no checkInput
 * call comes first.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityFindPasssword_1_basicInfo;

public class FindPasswordBasicInfoNextClickListener implements View.OnClickListener{
    final ActivityFindPasssword_1_basicInfo info;

    public FindPasswordBasicInfoNextClickListener(ActivityFindPasssword_1_basicInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        ActivityFindPasssword_1_basicInfo.sendResetRequest(info);
    }
}
