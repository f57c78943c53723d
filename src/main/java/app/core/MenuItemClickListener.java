/*
 * Routes taps in the settings menu list to the matching settings screen. The tapped position
 * indexes the list returned by FragmentSetting.getMenuItems, but the fragment is chosen by that
 * item's startIndex, not by its position, so reordering or hiding menu items needs no change here.
 * Each tap creates a new fragment instance and hands it to the main activity's showFragment.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting;
import vh.frl.checman.fragment.menu6_setting.FragmentSettingMyInfo;
import vh.frl.checman.fragment.menu6_setting.FragmentSettingPayment;
import vh.frl.checman.fragment.menu6_setting.FragmentSettingProjectInfo;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting_CustomerService;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting_Holiday;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting_ManageStaff;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting_SchedulePolicy;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting_WorkingPlace;

public class MenuItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Settings fragment that owns both the menu item list and the main activity used for
     * navigation.
     */
    final FragmentSetting setting;

    public MenuItemClickListener(FragmentSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Codes 1 to 7 and 15 each open one screen; any other startIndex falls through every
        // branch and the tap does nothing. For example, if the list holds only the items with
        // codes 5 and 15, tapping position 1 opens FragmentSettingProjectInfo. Position must be a
        // valid index into the list, since every branch calls get with it.
        if (FragmentSetting.getMenuItems(setting).get(position).startIndex == 1) {
            //팀원 관리
            FragmentSetting.getMainActivity(setting).showFragment(new FragmentSetting_ManageStaff());
        } else if (FragmentSetting.getMenuItems(setting).get(position).startIndex == 2) {
            //출퇴근 장소
            FragmentSetting.getMainActivity(setting).showFragment(new FragmentSetting_WorkingPlace());
        } else if (FragmentSetting.getMenuItems(setting).get(position).startIndex == 3) {
            //휴일 설정
            FragmentSetting.getMainActivity(setting).showFragment(new FragmentSetting_Holiday());
        } else if (FragmentSetting.getMenuItems(setting).get(position).startIndex == 4) {
            //일정 정책 설정
            FragmentSetting.getMainActivity(setting).showFragment(new FragmentSetting_SchedulePolicy());
        } else if (FragmentSetting.getMenuItems(setting).get(position).startIndex == 5) {
            //내 정보 관리
            FragmentSetting.getMainActivity(setting).showFragment(new FragmentSettingMyInfo());
        } else if (FragmentSetting.getMenuItems(setting).get(position).startIndex == 6) {
            //요금안내
            FragmentSetting.getMainActivity(setting).showFragment(new FragmentSettingPayment());
        } else if (FragmentSetting.getMenuItems(setting).get(position).startIndex == 7) {
            //고객센터
            FragmentSetting.getMainActivity(setting).showFragment(new FragmentSetting_CustomerService());
        }
        else if (FragmentSetting.getMenuItems(setting).get(position).startIndex == 15) {
            // Code 15 is the only value handled outside the run from 1 to 7.
            FragmentSetting.getMainActivity(setting).showFragment(new FragmentSettingProjectInfo());
        }
    }
}
