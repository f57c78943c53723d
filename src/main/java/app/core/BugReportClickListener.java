/*
 * Click handler that opens the bug report screen: on a click it asks the payment fragment's main
 * activity to show a new FragmentSettingBug.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSettingPayment;
import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingBug;

public class BugReportClickListener implements View.OnClickListener {
    /**
     * Fragment whose main activity shows the bug screen; it is set once in the constructor.
     */
    final FragmentSettingPayment payment;

    public BugReportClickListener(FragmentSettingPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        new FragmentSettingBug();
        FragmentSettingPayment.getMainActivity(payment).showFragment(new FragmentSettingBug());
    }
}
