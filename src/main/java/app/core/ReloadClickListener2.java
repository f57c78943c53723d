/*
 * Click listener that reloads the notice list in mode 1, the same request that a pull-to-refresh
 * makes.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeList;

public class ReloadClickListener2 implements View.OnClickListener {

    final FragmentNoticeList list;

    public ReloadClickListener2(FragmentNoticeList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        FragmentNoticeList.loadNotices(list, 1);
    }

}
