/*
 * Back button handler of the payment screen. It forwards the click to the main activity's
 * onBackPressed, the same path the system Back key takes.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSettingPayment;

public class PaymentBackClickListener implements View.OnClickListener {
    final FragmentSettingPayment payment;

    public PaymentBackClickListener(FragmentSettingPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        FragmentSettingPayment.getMainActivity(payment).onBackPressed();
    }
}
