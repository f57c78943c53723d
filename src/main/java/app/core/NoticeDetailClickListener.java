package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

public class NoticeDetailClickListener implements View.OnClickListener {

    final FragmentNoticeDetail fragment;

    public NoticeDetailClickListener(FragmentNoticeDetail detail) {
        this.fragment = detail;
    }

    @Override
    public void onClick(View v) {

        // The arguments are fixed, and nothing from the clicked view is passed to
        // loadReples.
        FragmentNoticeDetail.loadReples(fragment, 2, false);
    }
}
