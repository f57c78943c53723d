/*
 * Touch listener that asks the detail fragment to keep parent views from intercepting touches for
 * the whole gesture, until the finger lifts.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

public class NoticeDetailTouchListener implements View.OnTouchListener {

    final FragmentNoticeDetail detail;

    public NoticeDetailTouchListener(FragmentNoticeDetail detail) {
        this.detail = detail;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        /**
         * Prevent parent touch handlers to detect statuses.
         */
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // ACTION_UP allows interception again; every other action, ACTION_CANCEL included,
            // keeps it disallowed.
            detail.setDisallowIntercept(false);
        } else {
            detail.setDisallowIntercept(true);
        }

        // Returning false leaves the event to the view's own handlers.
        return false;
    }
}
