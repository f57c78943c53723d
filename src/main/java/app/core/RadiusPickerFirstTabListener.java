/*
 * Click handler for the radius picker's start tab. It clears the modified flag and points the list
 * at the start adapter. It checks the stored start radius, then highlights the start text and
 * label in white on a dark gray box while dimming the leave side.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityWorkingRadiusPicker;

public class RadiusPickerFirstTabListener implements View.OnClickListener {

	final ActivityWorkingRadiusPicker picker;

	public RadiusPickerFirstTabListener(ActivityWorkingRadiusPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		// The second-tab handler sets this flag to true, so between the two handlers it follows
		// which tab was tapped last.
		ActivityWorkingRadiusPicker.setModified(picker, false);

		ActivityWorkingRadiusPicker.getListView(picker).setAdapter(ActivityWorkingRadiusPicker.getStartAdapter(picker));
		// checkLevelItem runs after the adapter swap and uses the start radius, so the mark is
		// placed against the list now shown.
		ActivityWorkingRadiusPicker.checkLevelItem(picker, ActivityWorkingRadiusPicker.getStartRadius(picker));

		ActivityWorkingRadiusPicker.getStartText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_white));
		ActivityWorkingRadiusPicker.getStartLabel(picker).setTextColor(picker.getResources().getColor(R.color.font_color_white));

		ActivityWorkingRadiusPicker.getLeaveText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_3));
		ActivityWorkingRadiusPicker.getLeaveLabel(picker).setTextColor(picker.getResources().getColor(R.color.font_color_3));

		// The box backgrounds mirror those set by the second-tab handler, so only one box is dark
		// gray at a time.
		ActivityWorkingRadiusPicker.getStartBox(picker).setBackgroundResource(R.drawable.button_round_darkgray_background);
		ActivityWorkingRadiusPicker.getLeaveBox(picker).setBackgroundResource(R.drawable.button_round_lightgray_background);
	}

}
