/*
 * Handles the reply to a comment deletion on the notice detail screen. It first hides the loading
 * indicator. On status 1 it lowers the app-wide comment count kept for this notice's id and
 * reloads the detail. Any other status shows a message built by ErrorMessages from the status and
 * text.
 */
package app.core;

import vh.frl.checman.CMApplication;
import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

/**
 * After a comment is deleted, lowers the notice's stored comment count and reloads the detail with
 * its comments.
 */
public class NoticeCommentRemoveCallback implements ResultCallback<BaseResponse> {
    final FragmentNoticeDetail fragment;

    public NoticeCommentRemoveCallback(FragmentNoticeDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        FragmentNoticeDetail.getMainActivity(fragment).hideLoading();
        if (result.status == 1) {
            int id = FragmentNoticeDetail.getNotice(fragment).id;
            // Reads the stored count, then writes it back through CMApplication; for example, a
            // stored 3 becomes 2.
            CMApplication.getInstance().setSecondaryCount(id, CMApplication.getInstance().getSecondaryCount(id) - 1);
            FragmentNoticeDetail.loadNoticeDetail(fragment);
        } else {
            AlertToast.showErrorLong(FragmentNoticeDetail.getMainActivity(fragment), ErrorMessages.getErrorMessage(fragment.getActivity(), result.status, result.message));
        }
    }

    @Override
    public void onFailure() {
        FragmentNoticeDetail.getMainActivity(fragment).hideLoading();
    }
}
