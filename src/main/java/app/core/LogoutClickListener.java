/*
 * Handles the logout button by asking first. It shows a confirm dialog whose logout button runs
 * LogoutConfirmListener and whose cancel button runs the empty LogoutCancelListener.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu6_setting.FragmentSettingMyInfo;

public class LogoutClickListener implements View.OnClickListener {
    final FragmentSettingMyInfo info;

    public LogoutClickListener(FragmentSettingMyInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Nothing is cleared at this point; the session is only touched once the user confirms in
        // the dialog.
        ConfirmDialog dialog = new ConfirmDialog(FragmentSettingMyInfo.getMainActivity(info), info.getString(R.string.lable_would_you_like_to_logout));
        dialog.setCancelButton(info.getString(R.string.alert_dup_email_popup_button_cancel), new LogoutCancelListener(this));
        dialog.setConfirmButton(info.getString(R.string.button_logout), new LogoutConfirmListener(this));
        dialog.show();
    }
}
