/*
 * Opens the capture dialog when the profile photo is tapped. The dialog's choices are wired to a
 * PhotoPickCallback that reaches this listener's fragment.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSettingMyInfo;

public class PhotoPickClickListener implements View.OnClickListener {
    final FragmentSettingMyInfo info;

    public PhotoPickClickListener(FragmentSettingMyInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        CaptureDialog dialog = new CaptureDialog(FragmentSettingMyInfo.getMainActivity(info));
        // The callback keeps a reference to this listener, which it uses to reach info.
        dialog.setListener(new PhotoPickCallback(this), true);
        dialog.show();
    }
}
