package app.core;

import android.view.View;

/**
 * The version row's update button opens the stored install URL.
 */
class UpdateButtonClickListener implements View.OnClickListener {
    final SettingListAdapter adapter;

    UpdateButtonClickListener(SettingListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AppUpdateManager.openUrl(adapter.context, AppUpdateManager.readUpdateInfo(adapter.context).subtitle);
    }
}
