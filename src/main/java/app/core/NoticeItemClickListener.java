package app.core;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;
import vh.frl.checman.fragment.menu5_notice.FragmentNoticeList;

/**
 * Opens a new detail fragment for the tapped notice.
 */
public class NoticeItemClickListener implements AdapterView.OnItemClickListener {

    final FragmentNoticeList list;

    public NoticeItemClickListener(FragmentNoticeList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView< ? > a, View v, int position, long id) {
        // Position is used directly as the index into the items list. The item is marked read on the
        // shared item object before the detail opens.
        FragmentNoticeList.getItems(list).get(position).isRead = 1;

        final FragmentNoticeDetail fragment = new FragmentNoticeDetail();
        final NoticeItem notice = FragmentNoticeList.getItems(list).get(position);
        Log.d("aaa","onItemClick" + position);
        Log.d("aaa", notice.notice + ":" + notice.id);
        // Passes that same item object and its position to the new fragment.
        fragment.setNotice(FragmentNoticeList.getItems(list).get(position), position);
        FragmentNoticeList.getMainActivity(list).showFragment(fragment);
    }
}
