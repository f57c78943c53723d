/*
 * Applies a tapped radius level to either the start or the leave radius, chosen by the activity's
 * modified flag, and updates that value's label.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.activity.util.ActivityWorkingRadiusPicker;

public class WorkingRadiusItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityWorkingRadiusPicker activity;
	
	public WorkingRadiusItemClickListener(ActivityWorkingRadiusPicker activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// When isModified is false the tap sets the start radius, otherwise it sets the leave
		// radius; the other value is left unchanged.
		if ( ActivityWorkingRadiusPicker.isModified(this.activity) == false ) {
			// The list item at the tapped position is cast to CodeMessage and its code is stored,
			// then shown through SpanColorizer.getLevelLabel.
			ActivityWorkingRadiusPicker.setStartRadius(this.activity, ((CodeMessage) ActivityWorkingRadiusPicker.getLevels(this.activity).get(position)).code);
			ActivityWorkingRadiusPicker.getStartText(this.activity).setText(SpanColorizer.getLevelLabel(this.activity, ActivityWorkingRadiusPicker.getStartRadius(this.activity)));
		}
		else {
			ActivityWorkingRadiusPicker.setLeaveRadius(this.activity, ((CodeMessage) ActivityWorkingRadiusPicker.getLevels(this.activity).get(position)).code);
			ActivityWorkingRadiusPicker.getLeaveText(this.activity).setText(SpanColorizer.getLevelLabel(this.activity, ActivityWorkingRadiusPicker.getLeaveRadius(this.activity)));
		}
	}
}
