/*
 * Collects the checked day options from the picker list and returns them to the caller, or leaves
 * without a result when none are checked.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;

import java.util.ArrayList;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityWorkingDayPicker;

public class WorkingDayConfirmListener implements View.OnClickListener {
	final ActivityWorkingDayPicker activity;
	
	public WorkingDayConfirmListener(ActivityWorkingDayPicker activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A fresh list on each confirm keeps days from an earlier confirm out of this result.
		ActivityWorkingDayPicker.setSelectedDays(this.activity, new ArrayList<CodeMessage>());
		
		int count = ActivityWorkingDayPicker.getListView(this.activity).getCount();
		StringBuilder builder = new StringBuilder();
		
		SparseBooleanArray checked = ActivityWorkingDayPicker.getListView(this.activity).getCheckedItemPositions();
		
		for ( int i = 0; i < count; i++ ) {
			// get(i) is false for positions that were never checked, and position i picks option
			// i; checks at 0 and 2, for example, return the first and third options.
			if ( checked.get(i) ) {
				ActivityWorkingDayPicker.getSelectedDays(this.activity).add(ActivityWorkingDayPicker.getDayOptions(this.activity).get(i));
			}
		}
		
		if ( ActivityWorkingDayPicker.getSelectedDays(this.activity).size() == 0 ) {
			// With nothing checked, the screen is left through onBackPressed and no WORKING_DAYS
			// result is set here.
			this.activity.onBackPressed();
		}
		else {
			Intent intent = new Intent();
			intent.putExtra("WORKING_DAYS", ActivityWorkingDayPicker.getSelectedDays(this.activity));
			
			this.activity.setResult(Activity.RESULT_OK, intent);
			this.activity.finish();
			this.activity.overridePendingTransition(0, R.anim.push_down_out);			
		}
	}
}
