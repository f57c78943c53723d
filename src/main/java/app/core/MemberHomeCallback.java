/*
 * On status 1, builds a new home page fragment from the returned settings and shows it. Any other
 * status shows the server's message. Progress is hidden first on every path, including a failed
 * call.
 */
package app.core;

import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.menu1_home.FragmentMypage;

/**
 * Opens the home page of the member a profile or random-visit request returned.
 */
public class MemberHomeCallback implements ResultCallback<SettingResponse> {
	final ActivityMain activity;

	public MemberHomeCallback(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(SettingResponse response) {
		activity.hideProgress();
		if (response.status == 1) {
			FragmentMypage home = new FragmentMypage();
			home.setUserInfo(response.setting);
			activity.showFragment(home);
		} else {
			AlertToast.showErrorLong(activity, response.message);
		}
	}

	@Override
	public void onFailure() {
		activity.hideProgress();
	}
}
