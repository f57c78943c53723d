/*
 * Click handler for a notice's link view; it opens an option dialog whose callback launches the
 * link.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

/**
 * Shows an option dialog for opening the notice link.
 */
public class NoticeDetailLinkClickListener implements View.OnClickListener {

    final FragmentNoticeDetail fragment;
    private final NoticeItem item;

    public NoticeDetailLinkClickListener(FragmentNoticeDetail detail, NoticeItem item) {
        this.fragment = detail;
        this.item = item;

    }

    @Override
    public void onClick(View view) {

        // The fixed label names the dialog's single option, and NoticeLinkDialogListener opens the
        // link once the dialog hides.
        NoticeDialog optionDialog = new NoticeDialog(fragment.getActivity());

        optionDialog.setListener(new NoticeLinkDialogListener(this, item), "링크 열기");
        optionDialog.show();
    }
}
