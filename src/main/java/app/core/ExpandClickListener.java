/*
 * Toggles the notice's respect state on tap: an item already respected (1) sends 0, and any other
 * value sends 1.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

public class ExpandClickListener implements View.OnClickListener {

    final FragmentNoticeDetail fragment;
    private final NoticeItem item;

    public ExpandClickListener(FragmentNoticeDetail fragment, NoticeItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item is the one captured at construction, so the choice uses its respected value at
        // the moment of the tap.
        if(item.respected == 1)
            FragmentNoticeDetail.respect(fragment, 0);
        else
            FragmentNoticeDetail.respect(fragment, 1);
    }
}
