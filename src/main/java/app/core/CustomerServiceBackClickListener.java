/*
 * Forwards any click on its view to the host activity's onBackPressed, finding the activity
 * through the customer-service fragment.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.FragmentSetting_CustomerService;

public class CustomerServiceBackClickListener implements View.OnClickListener {
	final FragmentSetting_CustomerService service;

	public CustomerServiceBackClickListener(FragmentSetting_CustomerService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		FragmentSetting_CustomerService.getMainActivity(service).onBackPressed();
	}
}
