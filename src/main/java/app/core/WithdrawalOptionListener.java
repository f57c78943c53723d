/*
 * Option listener that shows the reason input only when the fourth option is picked, then
 * refreshes the fragment's button state.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingWithdrawal;

public class WithdrawalOptionListener implements IndexSelectListener {

    final FragmentSettingWithdrawal fragment;

    public WithdrawalOptionListener(FragmentSettingWithdrawal f) {
        fragment = f;
    }

    @Override
    public void onPageSelected(int index) {
        // index + 1 == 4 holds only for index 3; for example, index 1 empties the field's text and
        // hides it, so no earlier entry remains.
        if (index + 1 == 4) {
            FragmentSettingWithdrawal.getReasonInput(fragment).setVisibility(View.VISIBLE);
        } else {
            FragmentSettingWithdrawal.getReasonInput(fragment).editText.setText("");
            FragmentSettingWithdrawal.getReasonInput(fragment).setVisibility(View.GONE);
        }
        FragmentSettingWithdrawal.refreshButtonState(fragment);
    }

}
