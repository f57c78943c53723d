package app.core;

import android.view.View;

import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;

/**
 * The delete button of the working place confirmation: deletes the place.
 */
class WorkingPlaceDeleteConfirmListener implements View.OnClickListener {
	final ViewHolder holder;

	WorkingPlaceDeleteConfirmListener(ViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		ActivitySetting_WorkingPlace_Detail.requestDelete(holder.activity);
	}
}
