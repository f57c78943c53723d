package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityWorkingRadiusPicker;

/**
 * Start tab of the radius picker. It mirrors RadiusPickerSecondTabListener with every value
 * swapped.
 */
public class RadiusPickerFirstTabListener implements View.OnClickListener {

	final ActivityWorkingRadiusPicker picker;

	public RadiusPickerFirstTabListener(ActivityWorkingRadiusPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		// Set false here and true in the second tab listener.
		picker.setModified(false);

		// The adapter is swapped first so that checkLevelItem marks the start radius in the start
		// list.
		picker.getListView().setAdapter(picker.getStartAdapter());
		picker.checkLevelItem(picker.getStartRadius());

		picker.getStartText().setTextColor(picker.getResources().getColor(R.color.font_color_white));
		picker.getStartLabel().setTextColor(picker.getResources().getColor(R.color.font_color_white));

		picker.getLeaveText().setTextColor(picker.getResources().getColor(R.color.font_color_3));
		picker.getLeaveLabel().setTextColor(picker.getResources().getColor(R.color.font_color_3));

		picker.getStartBox().setBackgroundResource(R.drawable.button_round_darkgray_background);
		picker.getLeaveBox().setBackgroundResource(R.drawable.button_round_lightgray_background);
	}

}
