/*
 * Click handler on the withdrawal screen that goes back by calling onBackPressed on the main
 * activity taken from its fragment.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingWithdrawal;

// 返回
public class WithdrawalBackClick implements View.OnClickListener {

    final FragmentSettingWithdrawal fragment;

    public WithdrawalBackClick(FragmentSettingWithdrawal f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        FragmentSettingWithdrawal.getMainActivity(fragment).onBackPressed();
    }

}
