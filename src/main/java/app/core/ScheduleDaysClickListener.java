package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_06_Schedule;
import vh.frl.checman.activity.util.ActivityWorkingDayPicker;

/**
 * Opens the working-day picker with the days picked so far; the result returns under request code
 * 3333.
 */
public class ScheduleDaysClickListener implements View.OnClickListener {
	final ActivityJoin_06_Schedule activity;

	public ScheduleDaysClickListener(ActivityJoin_06_Schedule activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ActivityWorkingDayPicker.class);
		intent.putExtra("WORKING_DAYS", ActivityJoin_06_Schedule.getWorkingDays(activity));
		activity.startActivityForResult(intent, 3333);
	}
}
