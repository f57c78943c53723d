/*
 * Click handler on the working-place detail activity that redraws the marker from the header
 * office checkbox and the location mode, then refreshes the save button.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;

/**
 * =========================================================================
 * 作業地點 -> 詳細頁設定
 * =========================================================================
 */

public class WorkingPlaceDetailClick implements View.OnClickListener {

    final ActivitySetting_WorkingPlace_Detail activity;

    public WorkingPlaceDetailClick(ActivitySetting_WorkingPlace_Detail a) {
        activity = a;

    }

    void showMarker() {
        // The checkbox state and the ValueChecks.isOne result for the location mode are read at
        // click time, so each call uses the current values.
        ActivitySetting_WorkingPlace_Detail.refreshMarker(
            activity,
            ActivitySetting_WorkingPlace_Detail.getHeaderOfficeCheckBox(activity).isChecked(),
            ValueChecks.isOne(ActivitySetting_WorkingPlace_Detail.getLocation(activity).mode)
        );
        ActivitySetting_WorkingPlace_Detail.refreshSaveButton(activity);
    }

    @Override
    public void onClick(View v) {
        showMarker();
    }

}
