/*
 * Handles a pull-to-refresh on the notice list: it stamps the header's last-updated label with the
 * current date and time, then reloads notices in mode 1.
 */
package app.core;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeList;

public class NoticeRefreshListener implements PullToRefreshBase.OnRefreshListener< ListView > {

    final FragmentNoticeList list;

    public NoticeRefreshListener(FragmentNoticeList list) {
        this.list = list;
    }

    @Override
    public void onRefresh(PullToRefreshBase< ListView > refreshView) {

        // FORMAT_ABBREV_ALL shortens the month and weekday names in the label.
        String label = DateUtils.formatDateTime(list.getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        FragmentNoticeList.loadNotices(list, 1);
    }
}
