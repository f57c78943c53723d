package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

/**
 * Forwards a send-button tap to the fragment's sendReple.
 */
public class SendClickListener implements View.OnClickListener{

    /**
     * Held only so that it can be passed to sendReple on each tap.
     */
    final FragmentNoticeDetail fragment;

    public SendClickListener(FragmentNoticeDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This listener adds no checks of its own, so an empty reply reaches sendReple as it is.
        FragmentNoticeDetail.sendReple(fragment);
    }
}
