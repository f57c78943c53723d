/*
 * Runnable posted by CommentPageCallback that selects the last adapter row of the detail list,
 * which brings that row into view.
 */
package app.core;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

class ScrollToBottomTask implements Runnable {

    final CommentPageCallback parent;

    ScrollToBottomTask(CommentPageCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // With an empty adapter, the index passed is -1.
        FragmentNoticeDetail.getListView(parent.fragment).setSelection(FragmentNoticeDetail.getAdapter(parent.fragment).getCount() - 1);
    }
}
