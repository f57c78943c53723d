/*
 * Click handler for a second on/off switch of the schedule-policy fragment; it uses toggle views 2
 * and current value 1, apart from SchedulePolicyModeClick, which uses views 3 and value 2.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_SchedulePolicy;

/**
 * =========================================================================
 * 出勤安排工具列操作
 * =========================================================================
 */

// 切換
public class SchedulePolicyToggleClick implements View.OnClickListener {

    final FragmentSetting_SchedulePolicy fragment;

    public SchedulePolicyToggleClick(FragmentSetting_SchedulePolicy f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    // 切換
    void toggle() {
        // For example, with the on view showing, a click stores 0, hides it and shows the off
        // view; a second click stores 1 and swaps back.
        if (FragmentSetting_SchedulePolicy.getToggleOn2(fragment).getVisibility() == View.VISIBLE) {
            FragmentSetting_SchedulePolicy.setCurrentToggle1(fragment, 0);
            FragmentSetting_SchedulePolicy.getToggleOn2(fragment).setVisibility(View.GONE);
            FragmentSetting_SchedulePolicy.getToggleOff2(fragment).setVisibility(View.VISIBLE);
        } else {
            FragmentSetting_SchedulePolicy.setCurrentToggle1(fragment, 1);
            FragmentSetting_SchedulePolicy.getToggleOn2(fragment).setVisibility(View.VISIBLE);
            FragmentSetting_SchedulePolicy.getToggleOff2(fragment).setVisibility(View.GONE);
        }
        // Runs in both branches so the done state follows each change.
        FragmentSetting_SchedulePolicy.refreshDoneState(fragment);
    }

}
