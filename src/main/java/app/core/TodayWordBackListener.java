/*
 * Sends a click to the today-word activity's onBackPressed, so this button acts like the system
 * back key.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityTodayWord;

public class TodayWordBackListener implements View.OnClickListener {
	final ActivityTodayWord activity;
	
	public TodayWordBackListener(ActivityTodayWord activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
