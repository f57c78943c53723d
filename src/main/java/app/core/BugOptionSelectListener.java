/*
 * Selection listener that reacts to any picked index by asking the bug-report fragment to refresh
 * its button state.
 */
package app.core;

import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingBug;

// 選了項目
public class BugOptionSelectListener implements IndexSelectListener {

    final FragmentSettingBug fragment;

    public BugOptionSelectListener(FragmentSettingBug f) {
        fragment = f;
    }

    @Override
    public void onPageSelected(int index) {
        FragmentSettingBug.refreshButtonState(fragment);
    }

}
