/*
 * Click handler that passes its withdrawal fragment to the fragment's static submit method on
 * every click.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingWithdrawal;

public class WithdrawalClick implements View.OnClickListener {

    final FragmentSettingWithdrawal fragment;

    public WithdrawalClick(FragmentSettingWithdrawal f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        FragmentSettingWithdrawal.submit(fragment);
    }

}
