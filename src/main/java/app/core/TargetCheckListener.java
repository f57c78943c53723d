package app.core;

import vh.frl.checman.activity.notice.ActivityNoticeTargetPicker;

/**
 * Each tick or untick of a team box refreshes the done button.
 */
public class TargetCheckListener implements CheckBoxStrokeListener {
    final ActivityNoticeTargetPicker activity;

    public TargetCheckListener(ActivityNoticeTargetPicker activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean isChecked) {
        ActivityNoticeTargetPicker.updateSubmitButton(activity);
    }
}
