/*
 * Handles the response to a respect toggle. On status 1 it stores the new count and state on the
 * fragment's notice, updates the respect display and reloads the full detail. Status -3003 and
 * other statuses only show the server message; here -3003 does not leave the screen. The loading
 * indicator is hidden on every path.
 */
package app.core;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

public class NoticeDetailRefreshCallback implements ResultCallback<NoticeSaveResponse> {

    final FragmentNoticeDetail fragment;

    public NoticeDetailRefreshCallback(FragmentNoticeDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(NoticeSaveResponse result) {
        try {
            if (result.status == 1){
                // likeCount takes the response's respectCount, so the like count and the respect
                // count are one value.
                FragmentNoticeDetail.getNotice(fragment).likeCount = result.respectCount;
                FragmentNoticeDetail.getNotice(fragment).respected = result.respected;
                // respected is read after the assignment above, so this receives result.respected.
                fragment.updateRespectState(FragmentNoticeDetail.getNotice(fragment).respected);

                FragmentNoticeDetail.loadNoticeDetail(fragment);
            } else if (result.status == -3003) {
                AlertToast.showErrorLong(FragmentNoticeDetail.getMainActivity(fragment), result.message);
            } else {
                AlertToast.showErrorLong(FragmentNoticeDetail.getMainActivity(fragment), result.message);
            }
        } catch (Exception e) {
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
