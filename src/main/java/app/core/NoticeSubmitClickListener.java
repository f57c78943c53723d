/*
 * Submit button on the notice edit screen. It shows progressDialog3 before the request is sent,
 * and NoticeSubmitResponseListener dismisses that dialog on either outcome.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.notice.ActivityNoticeEdit;

public class NoticeSubmitClickListener implements View.OnClickListener {
    final ActivityNoticeEdit activity;

    public NoticeSubmitClickListener(ActivityNoticeEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressDialog3.show();
        ActivityNoticeEdit.submitNoticeRequest(activity);
    }
}
