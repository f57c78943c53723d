/*
 * Confirm action of the group info dialog: a click calls startSaving on the fragment held by the
 * ProjectInfoClickListener that built the dialog, after checkCompanyName has already passed.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSettingProjectInfo;

class ProjectInfoConfirmListener implements View.OnClickListener {
    final ProjectInfoClickListener clickListener;

    ProjectInfoConfirmListener(ProjectInfoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        FragmentSettingProjectInfo.startSaving(this.clickListener.info);
    }
}
