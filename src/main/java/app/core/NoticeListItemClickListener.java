package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

/**
 * Go to notice detail..
 */
class NoticeListItemClickListener implements View.OnClickListener {

    final NoticeListAdapter adapter;
    private final int position;

    NoticeListItemClickListener(NoticeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        /**
         * Mark as read before entering next level... To maintain consistent state if returned..
         */
        adapter.items.get(position).isRead = 1;

        FragmentNoticeDetail toDetail = new FragmentNoticeDetail();
        // The list index is passed along with the item, so the detail screen can refer back to
        // this row.
        toDetail.setNotice(adapter.items.get(position),position);

        adapter.activity.showFragment(toDetail);
    }
}
