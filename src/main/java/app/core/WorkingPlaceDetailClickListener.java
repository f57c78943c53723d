/*
 * Click listener that calls the static ActivitySetting_WorkingPlace_Detail.requestDelete with the
 * owning ViewHolder's activity.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;

class WorkingPlaceDetailClickListener implements View.OnClickListener {
    final ViewHolder owner;

    WorkingPlaceDetailClickListener(ViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivitySetting_WorkingPlace_Detail.requestDelete(owner.activity);
    }
}
