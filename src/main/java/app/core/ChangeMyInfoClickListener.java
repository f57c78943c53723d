/*
 * Handles the profile save button. It first validates the name fields through checkNames. Only if
 * they pass does it show a confirm dialog: the confirm button runs the save and the cancel button
 * does nothing.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu6_setting.FragmentSettingMyInfo;

public class ChangeMyInfoClickListener implements View.OnClickListener {
    final FragmentSettingMyInfo info;

    public ChangeMyInfoClickListener(FragmentSettingMyInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // A failed check returns before any dialog is built, so no save can start.
        if (!FragmentSettingMyInfo.checkNames(info)) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(FragmentSettingMyInfo.getMainActivity(info), info.getString(R.string.lable_would_you_like_to_change_myinfo));
        dialog.setCancelButton(info.getString(R.string.alert_dup_email_popup_button_cancel), new ChangeMyInfoCancelListener(this));
        // Each button gets a listener that holds this object, and the confirm side reaches the
        // fragment through it.
        dialog.setConfirmButton(info.getString(R.string.button_yes), new ChangeMyInfoConfirmListener(this));
        dialog.show();
    }
}
