package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_06_Schedule;
import vh.frl.checman.activity.util.ActivityWorkingTimePicker;

/**
 * Opens the start and leave time picker with the times picked so far; the result returns under
 * request code 4444.
 */
public class ScheduleTimeClickListener implements View.OnClickListener {
	final ActivityJoin_06_Schedule activity;

	public ScheduleTimeClickListener(ActivityJoin_06_Schedule activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ActivityWorkingTimePicker.class);
		intent.putExtra(TimeWheelState.startKey, ActivityJoin_06_Schedule.getStartTime(activity));
		intent.putExtra(TimeWheelState.endKey, ActivityJoin_06_Schedule.getEndTime(activity));
		activity.startActivityForResult(intent, 4444);
	}
}
