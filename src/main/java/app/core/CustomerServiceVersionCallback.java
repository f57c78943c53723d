/*
 * Handles the app-version response for the customer-service screen: it stores the reported update
 * info, reads it back, compares it with the installed version, and rewrites the list's first row
 * with a version label and a startIndex of 8 or 9 before refreshing the adapter. A failed call or
 * a status other than 1 leaves the row untouched.
 */
package app.core;

import android.content.pm.PackageInfo;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu6_setting.FragmentSetting_CustomerService;

public class CustomerServiceVersionCallback implements ResultCallback<ProfileResponse> {
	final FragmentSetting_CustomerService service;

	public CustomerServiceVersionCallback(FragmentSetting_CustomerService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(ProfileResponse resp) {
		try {
			if (resp.status == 1) {
				// The response reuses profile fields: email carries the version, phoneNumber the
				// download URL, status3 the force flag.
				ChoiceItem vi = new ChoiceItem();
				vi.title = resp.email;
				vi.subtitle = resp.phoneNumber;
				vi.position = resp.status3;
				AppUpdateManager.saveUpdateInfo(FragmentSetting_CustomerService.getMainActivity(service), vi);
				String str = "";
				int mCurrentVersionCode = 0;
				int mNewVersionCode = 0;
				try {
					PackageInfo info = FragmentSetting_CustomerService.getMainActivity(service).getPackageManager().getPackageInfo(FragmentSetting_CustomerService.getMainActivity(service).getPackageName(), 0);
					// Reads back the info saved just above, so the comparison uses exactly what
					// was persisted.
					ChoiceItem o = AppUpdateManager.readUpdateInfo(FragmentSetting_CustomerService.getMainActivity(service));
					if (o != null && !SpanColorizer.isNullOrEmptyString(o.title)) {
						// Versions compare as integers with the dots removed: a stored 2.1.0
						// becomes 210 and an installed 2.0.5 becomes 205, which gives mode 9. A
						// non-numeric version throws here, leaving str empty and both codes at 0.
						mNewVersionCode = Integer.valueOf(o.title.replace(".", ""));
						mCurrentVersionCode = Integer.valueOf(info.versionName.replace(".", ""));
						str = String.format(FragmentSetting_CustomerService.getMainActivity(service).getString(R.string.Customer_title2_version), info.versionName, o.title);
					} else str = info.versionName;
				} catch (Exception exp) {
				}
				// 9 when the stored version is higher than the installed one, else 8
				int mode = 8;
				if (mNewVersionCode > mCurrentVersionCode) mode = 9;
				FragmentSetting_CustomerService.getItems(service).get(0).label = str;
				FragmentSetting_CustomerService.getItems(service).get(0).startIndex = mode;
				FragmentSetting_CustomerService.getAdapter(service).notifyDataSetChanged();
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	@Override
	public void onFailure() {

	}
}
