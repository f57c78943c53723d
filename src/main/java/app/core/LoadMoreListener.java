/*
 * Requests the next page of notices in mode 2 when the list's last row comes into view.
 */
package app.core;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeList;

public class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final FragmentNoticeList list;

    public LoadMoreListener(FragmentNoticeList list) {
        this.list = list;
    }

    @Override
    public void onLastItemVisible() {
        // The flag blocks a second request while one is pending. NoticeListCallback clears it only
        // when a page brings notices, so an empty page stops further loads.
        if(!FragmentNoticeList.isLoading(list)){
            FragmentNoticeList.setLoading(list, true);
            FragmentNoticeList.loadNotices(list, 2);
        }
    }
}
