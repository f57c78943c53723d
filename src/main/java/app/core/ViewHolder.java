/*
 * Click listener that opens a confirmation dialog over the stored activity; the dialog's cancel
 * and delete buttons get listeners built around this holder.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;

public class ViewHolder implements View.OnClickListener {
    final ActivitySetting_WorkingPlace_Detail activity;

    public ViewHolder(ActivitySetting_WorkingPlace_Detail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new dialog; its message and button labels come from the activity's
        // string resources.
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, activity.getString(R.string.alert_delete_workingPlace));
        confirmDialog.setCancelable(false);
        confirmDialog.setCancelButton(activity.getString(R.string.button_cancel), new ButtonClickListener(this));
        confirmDialog.setDeleteButton(activity.getString(R.string.button_delete), new WorkingPlaceDetailClickListener(this));
        confirmDialog.show();
    }
}
