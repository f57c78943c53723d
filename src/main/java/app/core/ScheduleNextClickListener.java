/*
 * Click handler for the schedule step's Next button: it calls goNext with false, the flag that the
 * Skip handler sets to true.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_06_Schedule;

public class ScheduleNextClickListener implements View.OnClickListener {
	final ActivityJoin_06_Schedule activity;

	public ScheduleNextClickListener(ActivityJoin_06_Schedule activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityJoin_06_Schedule.goNext(activity, false);
	}
}
