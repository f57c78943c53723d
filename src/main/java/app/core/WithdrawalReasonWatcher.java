/*
 * Only afterTextChanged acts: once an edit is applied, it calls the fragment's static
 * refreshButtonState with the stored fragment, so the button follows the final text; the other two
 * callbacks do nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingWithdrawal;

/**
 * Re-checks the header button as the reason text changes.
 */
public class WithdrawalReasonWatcher implements TextWatcher {
    final FragmentSettingWithdrawal fragment;

    public WithdrawalReasonWatcher(FragmentSettingWithdrawal f) {
        fragment = f;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        FragmentSettingWithdrawal.refreshButtonState(fragment);
    }
}
