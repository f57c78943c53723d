package app.core;

import vh.frl.checman.CMApplication;
import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

/**
 * Applies a freshly loaded notice detail to the fragment and redraws it. Every outcome, including
 * a thrown exception, ends by stopping the loading indicator.
 */
public class NoticeDetailLoadCallback implements ResultCallback<UserListData> {

    final FragmentNoticeDetail fragment;

    public NoticeDetailLoadCallback(FragmentNoticeDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserListData result) {
        try {
            if (result.status == 1){
                FragmentNoticeDetail.getItems(fragment).clear();
                // Stores the size of this response's user list, not result.total.
                CMApplication.getInstance().setPrimaryCount(FragmentNoticeDetail.getNotice(fragment).id, result.users.size());

                FragmentNoticeDetail.getNotice(fragment).count      = result.total;
                FragmentNoticeDetail.getNotice(fragment).mode      = result.page;
                FragmentNoticeDetail.getNotice(fragment).tags      = result.names;
                FragmentNoticeDetail.getNotice(fragment).profile    = result.place;
                FragmentNoticeDetail.getNotice(fragment).schedule   = result.setting;
                FragmentNoticeDetail.getNotice(fragment).members    = result.users;

                // Binds the header only after every notice field above is copied, so it shows the
                // new values.
                FragmentNoticeDetail.bindHeader(fragment, FragmentNoticeDetail.getNotice(fragment));
                FragmentNoticeDetail.getAdapter(fragment).notifyDataSetChanged();

                FragmentNoticeDetail.loadRepleListFrom(fragment, 1, false);
                FragmentNoticeDetail.getMainActivity(fragment).updateView();
            } else if (result.status == -3003) {
                AlertToast.showErrorLong(FragmentNoticeDetail.getMainActivity(fragment), result.message);
                FragmentNoticeDetail.callGoBack(fragment);
            } else {
                AlertToast.showErrorLong(FragmentNoticeDetail.getMainActivity(fragment), result.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every outcome. On success updateView is therefore called twice.
            FragmentNoticeDetail.getMainActivity(fragment).stopLoading();
            FragmentNoticeDetail.getMainActivity(fragment).updateView();
        }
    }

    @Override
    public void onFailure() {
        FragmentNoticeDetail.getMainActivity(fragment).stopLoading();
    }
}
