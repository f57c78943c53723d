/*
 * Handles the response to posting a comment. On status 1 it bumps the notice's secondary count in
 * the application, clears the reply box and the pending mention, then reloads comments with
 * scrolling: mode 1 when the item list is empty, otherwise mode 3. Status -3003 shows the message
 * and leaves the screen; any other status only shows it. The loading indicator is hidden on every
 * path.
 */
package app.core;

import vh.frl.checman.CMApplication;
import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

public class CommentSendCallback implements ResultCallback<BaseResponse> {

    final FragmentNoticeDetail fragment;

    public CommentSendCallback(FragmentNoticeDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        try {
            if (result.status == 1) {
                CMApplication.getInstance().incrementSecondaryCount(FragmentNoticeDetail.getNotice(fragment).id);
                FragmentNoticeDetail.getReplyEdit(fragment).setText("");
                // Drops the mention record that MentionItemClickListener stores, since the text it
                // pointed into has just been cleared.
                fragment.location = null;
                AppLog.e(FragmentNoticeDetail.TAG, "getTopPositionInComment():" + FragmentNoticeDetail.getFirstRepleIndex(fragment));

                if(FragmentNoticeDetail.getItems(fragment).size() == 0)
                    FragmentNoticeDetail.loadReples(fragment, 1, true);
                else
                    FragmentNoticeDetail.loadReples(fragment, 3, true);
            } else if (result.status == -3003) {
                AlertToast.showErrorLong(FragmentNoticeDetail.getMainActivity(fragment), result.message);
                FragmentNoticeDetail.goBack(fragment);
            } else {
                AlertToast.showErrorLong(FragmentNoticeDetail.getMainActivity(fragment), result.message);
            }
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            FragmentNoticeDetail.getMainActivity(fragment).hideLoading();
        }
    }

    @Override
    public void onFailure() {
        FragmentNoticeDetail.getMainActivity(fragment).hideLoading();
    }

}
