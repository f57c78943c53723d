/*
 * Handles the category list reply for the notice edit screen. progressDialog3 is dismissed on
 * every outcome. On status 1 the entries are sorted with the activity's categoryComparator and
 * stored as targetList; any other status shows a mapped error.
 */
package app.core;

import java.util.Collections;

import vh.frl.checman.activity.notice.ActivityNoticeEdit;

/**
 * Keeps the loaded notice categories, sorted, in the edit screen's targetList.
 */
public class NoticeTeamsResponseListener implements ResultCallback<EntryList> {
    final ActivityNoticeEdit activity;

    public NoticeTeamsResponseListener(ActivityNoticeEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EntryList result) {
        activity.progressDialog3.dismiss();
        if (result.status == 1) {
            // Sorts in place, so targetList refers to the same list object the reply carried, now
            // in order.
            Collections.sort(result.entries, activity.categoryComparator);
            activity.targetList = result.entries;
        } else {
            AlertToast.showErrorLong(activity, ErrorMessages.getErrorMessage(activity, result.status, result.message));
        }
    }

    @Override
    public void onFailure() {
        activity.progressDialog3.dismiss();
    }
}
