/*
 * Fills the notice target picker with one check box per team from a team-list reply, closing the
 * loading dialog first whatever the outcome.
 */
package app.core;

import vh.frl.checman.activity.notice.ActivityNoticeTargetPicker;

/**
 * Adds one checkable box per team to the picker.
 */
public class GroupsResponseListener implements ResultCallback<EntryList> {
    final ActivityNoticeTargetPicker activity;

    public GroupsResponseListener(ActivityNoticeTargetPicker activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EntryList result) {
        activity.progressDialog4.dismiss();
        if (result.status != 1) {
            // Any status other than 1 shows the server's message, or a generic one when it is
            // empty, and adds no boxes.
            AlertToast.showErrorLong(activity, ErrorMessages.getErrorMessage(activity, result.status, result.message));
            return;
        }
        // The teams are stored in the same order the boxes are added below, so box i stands for
        // entry i.
        ActivityNoticeTargetPicker.setGroups(activity, result.entries);
        for (int i = 0; i < result.entries.size(); i++) {
            // i == 0 is true only for the first team, e.g. three teams pass true, false, false.
            StrokeCheckBox box = ActivityNoticeTargetPicker.createGroupItem(activity, result.entries.get(i), i == 0);
            box.setCheckBoxStokeListener(new TargetCheckListener(activity));
            ActivityNoticeTargetPicker.getGroupLayout(activity).addView(box);
        }
    }

    @Override
    public void onFailure() {
        activity.progressDialog4.dismiss();
    }
}
