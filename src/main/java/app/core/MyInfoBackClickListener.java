/*
 * Back button handler of the my-info screen. It forwards the click to the main activity's
 * onBackPressed, the same path the system Back key takes.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSettingMyInfo;

public class MyInfoBackClickListener implements View.OnClickListener {
    final FragmentSettingMyInfo info;

    public MyInfoBackClickListener(FragmentSettingMyInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        FragmentSettingMyInfo.getMainActivity(info).onBackPressed();
    }
}
