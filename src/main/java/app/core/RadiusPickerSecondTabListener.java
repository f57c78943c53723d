/*
 * Click handler for the radius picker's leave tab. It sets the modified flag and points the list
 * at the leave adapter. It checks the stored leave radius, then highlights the leave text and
 * label in white on a dark gray box while dimming the start side.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityWorkingRadiusPicker;

public class RadiusPickerSecondTabListener implements View.OnClickListener {

	final ActivityWorkingRadiusPicker picker;

	public RadiusPickerSecondTabListener(ActivityWorkingRadiusPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		// The first-tab handler sets this back to false, so the flag tracks the tab tapped last.
		ActivityWorkingRadiusPicker.setModified(picker, true);

		ActivityWorkingRadiusPicker.getListView(picker).setAdapter(ActivityWorkingRadiusPicker.getLeaveAdapter(picker));
		// The adapter is swapped before checkLevelItem so the leave radius is marked in the leave
		// list rather than the start list.
		ActivityWorkingRadiusPicker.checkLevelItem(picker, ActivityWorkingRadiusPicker.getLeaveRadius(picker));

		ActivityWorkingRadiusPicker.getStartText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_3));
		ActivityWorkingRadiusPicker.getStartLabel(picker).setTextColor(picker.getResources().getColor(R.color.font_color_3));

		ActivityWorkingRadiusPicker.getLeaveText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_white));
		ActivityWorkingRadiusPicker.getLeaveLabel(picker).setTextColor(picker.getResources().getColor(R.color.font_color_white));

		// The start and leave styles here are the exact inverse of the first-tab handler's.
		ActivityWorkingRadiusPicker.getStartBox(picker).setBackgroundResource(R.drawable.button_round_lightgray_background);
		ActivityWorkingRadiusPicker.getLeaveBox(picker).setBackgroundResource(R.drawable.button_round_darkgray_background);
	}

}
