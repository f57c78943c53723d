/*
 * Click handler that forwards a tap to the radius picker's onBackPressed, giving the view the back
 * key's effect.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityWorkingRadiusPicker;

public class RadiusPickerBackListener implements View.OnClickListener {

	final ActivityWorkingRadiusPicker picker;

	public RadiusPickerBackListener(ActivityWorkingRadiusPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		picker.onBackPressed();
	}

}
