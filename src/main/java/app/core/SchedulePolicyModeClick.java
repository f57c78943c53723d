/*
 * Click handler that flips one on/off switch of the schedule-policy fragment and stores the new
 * value, 1 or 0, in the fragment.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_SchedulePolicy;

// 切換
public class SchedulePolicyModeClick implements View.OnClickListener {

    final FragmentSetting_SchedulePolicy fragment;

    public SchedulePolicyModeClick(FragmentSetting_SchedulePolicy f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    // 切換
    void toggle() {
        // The visible on view is taken as the current state: when it shows, the value becomes 0
        // and the off view replaces it; otherwise the value becomes 1 and the on view shows.
        if (FragmentSetting_SchedulePolicy.getToggleOn3(fragment).getVisibility() == View.VISIBLE) {
            FragmentSetting_SchedulePolicy.setCurrentToggle2(fragment, 0);
            FragmentSetting_SchedulePolicy.getToggleOn3(fragment).setVisibility(View.GONE);
            FragmentSetting_SchedulePolicy.getToggleOff3(fragment).setVisibility(View.VISIBLE);
        } else {
            FragmentSetting_SchedulePolicy.setCurrentToggle2(fragment, 1);
            FragmentSetting_SchedulePolicy.getToggleOn3(fragment).setVisibility(View.VISIBLE);
            FragmentSetting_SchedulePolicy.getToggleOff3(fragment).setVisibility(View.GONE);
        }
        // Called after either branch so the done state matches the new value.
        FragmentSetting_SchedulePolicy.refreshDoneState(fragment);
    }

}
