/*
 * Completes a notice edit. On status 1 it writes the submitted text, the chosen category and the
 * target titles into activity.notice, returns that notice as result extra "cmnotice" with
 * RESULT_OK, and finishes the screen. Any other status shows a mapped error and leaves the screen
 * open. progressDialog3 is dismissed on success and failure alike.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import vh.frl.checman.activity.notice.ActivityNoticeEdit;

/**
 * On success the edited text, category and targets go into the notice, which returns to the detail
 * screen as "cmnotice".
 */
public class NoticeSubmitResponseListener implements ResultCallback<BaseResponse> {
    final ActivityNoticeEdit activity;
    /**
     * The text as it was sent with the request; on success it becomes notice.notice.
     */
    private final String content;

    public NoticeSubmitResponseListener(ActivityNoticeEdit activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        activity.progressDialog3.dismiss();
        if (result.status != 1) {
            AlertToast.showErrorLong(activity, ErrorMessages.getErrorMessage(activity, result.status, result.message));
            return;
        }
        activity.notice.notice = content;
        LocalizedNode category = ActivityNoticeEdit.getCategory(activity);
        // When the category id is -1, categoryIdx and iconUrl keep their previous values.
        if (category.id != -1) {
            activity.notice.categoryIdx = category.id;
            activity.notice.iconUrl = category.iconUrl;
        }
        activity.notice.teamNames = ActivityNoticeEdit.getTargetTitles(activity);
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("cmnotice", activity.notice));
        activity.finish();
    }

    @Override
    public void onFailure() {
        activity.progressDialog3.dismiss();
    }
}
