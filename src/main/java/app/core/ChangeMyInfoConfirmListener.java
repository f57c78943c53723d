/*
 * Confirm action of the profile change dialog: a click passes the fragment held by the originating
 * ChangeMyInfoClickListener to saveProfile.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSettingMyInfo;

class ChangeMyInfoConfirmListener implements View.OnClickListener {
    final ChangeMyInfoClickListener clickListener;

    ChangeMyInfoConfirmListener(ChangeMyInfoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // This runs only after checkNames has passed in ChangeMyInfoClickListener.
        FragmentSettingMyInfo.saveProfile(this.clickListener.info);
    }
}
