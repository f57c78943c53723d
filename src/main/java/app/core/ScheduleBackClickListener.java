/*
 * Click handler that routes a back tap on the schedule sign-up step to the activity's own
 * back-press handling.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_06_Schedule;

public class ScheduleBackClickListener implements View.OnClickListener {
	final ActivityJoin_06_Schedule activity;

	public ScheduleBackClickListener(ActivityJoin_06_Schedule activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
