package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityWorkingRadiusPicker;

/**
 * Leave tab of the radius picker. It mirrors RadiusPickerFirstTabListener with every value
 * swapped.
 */
public class RadiusPickerSecondTabListener implements View.OnClickListener {

	final ActivityWorkingRadiusPicker picker;

	public RadiusPickerSecondTabListener(ActivityWorkingRadiusPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		// Set true here and false in the first tab listener.
		picker.setModified(true);

		// The adapter is swapped first so that checkLevelItem marks the leave radius in the leave
		// list.
		picker.getListView().setAdapter(picker.getLeaveAdapter());
		picker.checkLevelItem(picker.getLeaveRadius());

		picker.getStartText().setTextColor(picker.getResources().getColor(R.color.font_color_3));
		picker.getStartLabel().setTextColor(picker.getResources().getColor(R.color.font_color_3));

		picker.getLeaveText().setTextColor(picker.getResources().getColor(R.color.font_color_white));
		picker.getLeaveLabel().setTextColor(picker.getResources().getColor(R.color.font_color_white));

		picker.getStartBox().setBackgroundResource(R.drawable.button_round_lightgray_background);
		picker.getLeaveBox().setBackgroundResource(R.drawable.button_round_darkgray_background);
	}

}
