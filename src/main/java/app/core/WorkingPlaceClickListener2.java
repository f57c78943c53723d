/*
 * Keeps the working-place checkbox checked while the header office checkbox is visible and
 * checked, re-checking it after a click that left it clear. Any other click recomputes the save
 * button state instead.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;

public class WorkingPlaceClickListener2 implements View.OnClickListener {
	final ActivitySetting_WorkingPlace_Detail detail;

	public WorkingPlaceClickListener2(ActivitySetting_WorkingPlace_Detail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		if (ActivitySetting_WorkingPlace_Detail.getHeaderOfficeCheckBox(detail).getVisibility() == View.VISIBLE && ActivitySetting_WorkingPlace_Detail.getHeaderOfficeCheckBox(detail).isChecked() && (!ActivitySetting_WorkingPlace_Detail.getWorkingPlaceCheckBox(detail).isChecked())) {
			ActivitySetting_WorkingPlace_Detail.getWorkingPlaceCheckBox(detail).setChecked(true);
		} else ActivitySetting_WorkingPlace_Detail.refreshSaveButton(detail);
	}
}
