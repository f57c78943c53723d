package app.core;

import vh.frl.checman.activity.ActivityMain;

/**
 * Copies the refreshed attendance policy's working days and start time into the signed-in user
 * and saves the session, so the stored copy follows the company's current policy.
 */
public class ProfileCallback implements ResultCallback<AttendPolicyResponse> {
	final ActivityMain activity;
	private final CurrentUser user;

	public ProfileCallback(ActivityMain activity, CurrentUser user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onSuccess(AttendPolicyResponse policy) {
		if (policy.status != 1) return;
		user.kind = policy.activeGoDays;
		user.start = policy.goHour;
		user.end = policy.goMinute;
		UserSession.save(activity, user);
	}

	@Override
	public void onFailure() {
	}
}
