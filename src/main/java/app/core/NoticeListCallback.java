/*
 * Merges a page of notices into the list screen. On status 1 it ends the pull-to-refresh
 * indicator, creates the item list if needed and appends the page. It then creates the adapter on
 * first data or notifies the existing one. An empty or null page sets the loading flag, so
 * LoadMoreListener stops asking, and in mode 1 it shows the empty text. Other statuses end the
 * refresh and show the message, and the loading indicator is hidden on every path.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeList;

public class NoticeListCallback implements ResultCallback<NoticeListResponse> {

    final FragmentNoticeList list;
    private final int mode;

    public NoticeListCallback(FragmentNoticeList list, int mode) {
        this.list = list;
        this.mode = mode;
    }

    @Override
    public void onSuccess(NoticeListResponse result) {
        try {
            if (result.status == 1) {
                // The refresh indicator is completed here on status 1.
                FragmentNoticeList.getListView(list).onRefreshComplete();
                if (FragmentNoticeList.getItems(list) == null)
                    FragmentNoticeList.setItems(list, new ArrayList< NoticeItem >());

                if (result.notices != null){
                    // Items are only appended here, never replaced; a mode-1 reload adds onto
                    // whatever the list already holds unless the caller empties it first.
                    for (NoticeItem item : result.notices)
                        FragmentNoticeList.getItems(list).add(item);
                }

                if (result.notices != null && result.notices.size() > 0) {
                    FragmentNoticeList.setLoading(list, false);
                    // The adapter is built once over this same list object, so later pages only
                    // need notifyDataSetChanged.
                    if (FragmentNoticeList.getAdapter(list) == null) {
                        FragmentNoticeList.setAdapter(list, new NoticeListAdapter(FragmentNoticeList.getMainActivity(list), FragmentNoticeList.getItems(list), list));
                        FragmentNoticeList.getListView(list).setAdapter(FragmentNoticeList.getAdapter(list));
                    } else {
                        FragmentNoticeList.getAdapter(list).notifyDataSetChanged();
                    }
                } else {
                    // Here true means there is nothing more to load, not that a load is running.
                    FragmentNoticeList.setLoading(list, true);
                    if (mode == 1){
                        FragmentNoticeList.getEmptyText(list).setVisibility(View.VISIBLE);
                    }
                }

                // Only modes 1 and 3 reload the notice tab's badge.
                if (mode == 1 || mode == 3)
                    FragmentNoticeList.getMainActivity(list).loadLocations();
            } else {
                FragmentNoticeList.getListView(list).onRefreshComplete();
                AlertToast.showErrorLong(FragmentNoticeList.getMainActivity(list), result.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FragmentNoticeList.getMainActivity(list).hideLoading();
        }
    }

    @Override
    public void onFailure() {
        FragmentNoticeList.getListView(list).onRefreshComplete();
        FragmentNoticeList.getMainActivity(list).hideLoading();
    }
}
