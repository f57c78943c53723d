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
        // Groups are requested before the fragment is handed to the activity.
        fragmentGetMyGroup.loadGroups();
        FragmentSettingMyInfo.getMainActivity(info).replaceFragment(fragmentGetMyGroup);
        // The search query is set after the swap. Its value comes from the session's clickable
        // field.
        CMApplication.getInstance().setSearchQuery(UserSession.getCurrentUser(FragmentSettingMyInfo.getMainActivity(info)).clickable);
    }
}
