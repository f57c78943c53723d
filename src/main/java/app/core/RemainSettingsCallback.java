package app.core;

import vh.frl.checman.activity.ActivityMain;

/**
 * Reminds a manager of the company settings still to make (staff, workplaces, work schedule): the
 * checklist shows each as done or not. Nothing shows when all are made.
 */
public class RemainSettingsCallback implements ResultCallback<CountBundle> {
	final ActivityMain activity;

	public RemainSettingsCallback(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CountBundle remain) {
		CurrentUser user = UserSession.getCurrentUser(activity);
		if (remain.status != 1 || user == null || !ProgressLevels.isAlmostComplete(user.flags)) return;
		if (remain.totalCount + remain.todayCount + remain.pendingCount == 0) return;
		new EssentialSettingDialog(activity, remain.totalCount > 0, remain.todayCount > 0, remain.pendingCount > 0).show();
	}

	@Override
	public void onFailure() {
	}
}
