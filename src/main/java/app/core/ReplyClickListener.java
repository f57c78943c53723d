package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

/**
 * Opens the profile of the author of the item captured when this listener was built.
 */
public class ReplyClickListener implements View.OnClickListener {

    final FragmentNoticeDetail fragment;
    private final NoticeItem item;

    public ReplyClickListener(FragmentNoticeDetail fragment, NoticeItem item) {
        this.fragment   = fragment;
        this.item       = item;
    }

    @Override
    public void onClick(View v) {
        FragmentNoticeDetail.getMainActivity(fragment).showMemberProfile(item.userId);
    }
}
