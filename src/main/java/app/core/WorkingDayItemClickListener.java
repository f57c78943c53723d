/*
 * Refreshes the picker's days text on every row tap, always passing false; the tapped position and
 * id are not passed on.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.activity.util.ActivityWorkingDayPicker;

public class WorkingDayItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityWorkingDayPicker activity;
	
	public WorkingDayItemClickListener(ActivityWorkingDayPicker activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ActivityWorkingDayPicker.invokeUpdateDaysText(this.activity, false);
	}
}
