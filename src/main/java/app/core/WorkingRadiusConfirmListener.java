/*
 * Returns the chosen start and leave radius to the caller under WORKING_RADIUS_START and
 * WORKING_RADIUS_LEAVE, sets RESULT_OK and closes the picker.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityWorkingRadiusPicker;

public class WorkingRadiusConfirmListener implements View.OnClickListener {
	final ActivityWorkingRadiusPicker activity;
	
	public WorkingRadiusConfirmListener(ActivityWorkingRadiusPicker activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("WORKING_RADIUS_START", ActivityWorkingRadiusPicker.getStartRadius(this.activity));
		intent.putExtra("WORKING_RADIUS_LEAVE", ActivityWorkingRadiusPicker.getLeaveRadius(this.activity));
		
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
		// Placed after finish, so the closing screen slides out with push_down_out and the screen
		// beneath gets no enter animation.
		this.activity.overridePendingTransition(0, R.anim.push_down_out);
	}
}
