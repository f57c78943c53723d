/*
 * Handles saving the project info. It validates the company name with checkCompanyName and, only
 * when that passes, asks for confirmation in a dialog whose confirm button starts the save.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu6_setting.FragmentSettingProjectInfo;

public class ProjectInfoClickListener implements View.OnClickListener {
    final FragmentSettingProjectInfo info;

    public ProjectInfoClickListener(FragmentSettingProjectInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // A failed check returns before the dialog is built, so startSaving cannot run.
        if (!FragmentSettingProjectInfo.checkCompanyName(info)) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(FragmentSettingProjectInfo.getMainActivity(info), info.getString(R.string.lable_would_you_like_to_change_groupinfo));
        // Cancel does nothing, so the entered values stay on screen.
        dialog.setCancelButton(info.getString(R.string.alert_dup_email_popup_button_cancel), new ProjectInfoCancelListener(this));
        dialog.setConfirmButton(info.getString(R.string.button_yes), new ProjectInfoConfirmListener(this));
        dialog.show();
    }
}
