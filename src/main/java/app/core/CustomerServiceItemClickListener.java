/*
 * Dispatches taps on the customer-service list by the tapped item's startIndex, opening a help,
 * bug-report, terms, privacy or withdrawal fragment through the host activity. Each branch
 * re-reads the item from the fragment's shared list, so the code a row carries decides what a tap
 * does, and the version callback can rewrite that code for row 0.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting_CustomerService;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting_Help;
import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingAgreementTerms;
import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingBug;
import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingWithdrawal;

public class CustomerServiceItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentSetting_CustomerService service;

	public CustomerServiceItemClickListener(FragmentSetting_CustomerService service) {
		this.service = service;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Position i indexes the fragment's item list directly, so that list must match the
		// adapter's rows; a startIndex matching no branch does nothing.
		if (FragmentSetting_CustomerService.getItems(service).get(i).startIndex == 8) {

		} else if (FragmentSetting_CustomerService.getItems(service).get(i).startIndex == 10) {
			FragmentSetting_CustomerService.getMainActivity(service).showFragment(new FragmentSetting_Help());
		} else if (FragmentSetting_CustomerService.getItems(service).get(i).startIndex == 11) {
			FragmentSetting_CustomerService.getMainActivity(service).showFragment(new FragmentSettingBug());
		} else if (FragmentSetting_CustomerService.getItems(service).get(i).startIndex == 12) {
			FragmentSettingAgreementTerms fst = new FragmentSettingAgreementTerms();
			// Terms and privacy share one fragment class; the title and URL set before
			// showFragment decide which document it displays.
			fst.setTitleAndUrl(FragmentSetting_CustomerService.getMainActivity(service).getString(R.string.chekman_terms_title), TermsUrls.getTermsUrl());
			FragmentSetting_CustomerService.getMainActivity(service).showFragment(fst);
		} else if (FragmentSetting_CustomerService.getItems(service).get(i).startIndex == 13) {
			FragmentSettingAgreementTerms fst = new FragmentSettingAgreementTerms();
			fst.setTitleAndUrl(FragmentSetting_CustomerService.getMainActivity(service).getString(R.string.Customer_title1_privacy_terms), TermsUrls.getPrivacyUrl());
			FragmentSetting_CustomerService.getMainActivity(service).showFragment(fst);
		} else if (FragmentSetting_CustomerService.getItems(service).get(i).startIndex == 14) {
			CurrentUser cu = UserSession.getCurrentUser(FragmentSetting_CustomerService.getMainActivity(service));
			// Withdrawal opens only when the current user's flags pass ProgressLevels.isComplete;
			// otherwise the tap is ignored and no message is shown.
			boolean completed = ProgressLevels.isComplete(cu.flags);
			if (completed)
				FragmentSetting_CustomerService.getMainActivity(service).showFragment(new FragmentSettingWithdrawal());
		}
	}
}
