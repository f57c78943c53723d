/*
 * Click handler that takes the screen back by calling onBackPressed on the main activity obtained
 * from the agreement-terms fragment it was built with.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingAgreementTerms;

// 返回
public class AgreementTermsBackClick implements View.OnClickListener {

    final FragmentSettingAgreementTerms fragment;

    public AgreementTermsBackClick(FragmentSettingAgreementTerms t) {
        fragment = t;
    }

    @Override
    public void onClick(View v) {
        FragmentSettingAgreementTerms.getMainActivity(fragment).onBackPressed();
    }

}
