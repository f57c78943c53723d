/*
 * Sends a click to the working-day picker's onBackPressed, so this button acts like the system
 * back key.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityWorkingDayPicker;

public class WorkingDayBackListener implements View.OnClickListener {
	final ActivityWorkingDayPicker activity;
	
	public WorkingDayBackListener(ActivityWorkingDayPicker activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
