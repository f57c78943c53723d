package app.core;

import android.view.View;

import vh.frl.checman.CMApplication;
import vh.frl.checman.fragment.menu1_home.FragmentGetMyGroup;
import vh.frl.checman.fragment.menu6_setting.FragmentSettingMyInfo;

public class GroupClickListener implements View.OnClickListener {
    final FragmentSettingMyInfo info;

    public GroupClickListener(FragmentSettingMyInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        FragmentGetMyGroup fragmentGetMyGroup = new FragmentGetMyGroup();
        // Involved mode is set before the fragment is handed to the activity.
        fragmentGetMyGroup.setInvolved();
        FragmentSettingMyInfo.getMainActivity(info).showFragment(fragmentGetMyGroup);
        // The session's auto-login choice is kept for the company switch to carry over.
        CMApplication.getInstance().setReady(UserSession.getCurrentUser(FragmentSettingMyInfo.getMainActivity(info)).clickable);
    }
}
