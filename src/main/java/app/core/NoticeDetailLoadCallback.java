/*
 * Applies a freshly loaded notice detail to the detail screen. On status 1 it empties the shared
 * item list and stores the reader count. It copies the response's respect, image, link, location
 * and member fields onto the fragment's notice, redraws the header, then loads the first page of
 * comments in mode 1 without scrolling. Status -3003 shows the message and leaves; other statuses
 * only show it.
 */
package app.core;

import vh.frl.checman.CMApplication;
import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

public class NoticeDetailLoadCallback implements ResultCallback<DetailResponse> {

    final FragmentNoticeDetail fragment;

    public NoticeDetailLoadCallback(FragmentNoticeDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DetailResponse result) {
        try {
            if (result.status == 1){
                // The list is cleared before comments are requested, so the mode-1 page, which
                // appends, lands on an empty list rather than after stale rows.
                FragmentNoticeDetail.getItems(fragment).clear();
                // Stores the number of readers, the size of this response's member list.
                CMApplication.getInstance().setPrimaryCount(FragmentNoticeDetail.getNotice(fragment).id, result.members.size());

                // A null members list has already thrown at the size call above, and the catch
                // then skips all of these steps, including the comment load.
                FragmentNoticeDetail.getNotice(fragment).likeCount  = result.respectCount;
                FragmentNoticeDetail.getNotice(fragment).respected  = result.respected;
                FragmentNoticeDetail.getNotice(fragment).images     = result.images;
                FragmentNoticeDetail.getNotice(fragment).link       = result.link;
                FragmentNoticeDetail.getNotice(fragment).location   = result.location;
                FragmentNoticeDetail.getNotice(fragment).members    = result.members;

                FragmentNoticeDetail.setHeaderInfo(fragment, FragmentNoticeDetail.getNotice(fragment));
                FragmentNoticeDetail.getAdapter(fragment).notifyDataSetChanged();

                FragmentNoticeDetail.loadReples(fragment, 1, false);
                FragmentNoticeDetail.getMainActivity(fragment).loadLocations();
            } else if (result.status == -3003) {
                AlertToast.showErrorLong(FragmentNoticeDetail.getMainActivity(fragment), result.message);
                FragmentNoticeDetail.goBack(fragment);
            } else {
                AlertToast.showErrorLong(FragmentNoticeDetail.getMainActivity(fragment), result.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every outcome. On success the badge is therefore reloaded twice.
            FragmentNoticeDetail.getMainActivity(fragment).hideLoading();
            FragmentNoticeDetail.getMainActivity(fragment).loadLocations();
        }
    }

    @Override
    public void onFailure() {
        FragmentNoticeDetail.getMainActivity(fragment).hideLoading();
    }
}
