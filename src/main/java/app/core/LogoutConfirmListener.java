/*
 * Performs a confirmed logout: it clears the stored session, starts the login screen and then
 * finishes the hosting main activity.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.join.ActivityLoginMain;
import vh.frl.checman.fragment.menu6_setting.FragmentSettingMyInfo;

class LogoutConfirmListener implements View.OnClickListener {
    final LogoutClickListener clickListener;

    LogoutConfirmListener(LogoutClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // The session is cleared before navigating, so it is already gone when the login activity
        // is created.
        UserSession.clearSession(FragmentSettingMyInfo.getMainActivity(this.clickListener.info));
        Intent intent = new Intent(FragmentSettingMyInfo.getMainActivity(this.clickListener.info), ActivityLoginMain.class);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(603979776);
        this.clickListener.info.startActivity(intent);
        // The main activity is finished after startActivity, which removes it from the back stack,
        // so Back from the login screen does not return here.
        FragmentSettingMyInfo.getMainActivity(this.clickListener.info).finish();
    }
}
