/*
 * Result callback for a member selection in a notice detail: on success it maps the selected index
 * to that member's id and tells the fragment to navigate there.
 */
package app.core;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

public class NoticeDetailSelectCallback implements ResultCallback<Integer> {

    final FragmentNoticeDetail fragment;
    private final NoticeItem item;

    public NoticeDetailSelectCallback(FragmentNoticeDetail detail, NoticeItem noticeItem) {
        this.fragment = detail;
        this.item = noticeItem;
    }

    @Override
    public void onSuccess(Integer selectIndex) {

        // An index outside item.members throws here; the exception is only printed, so no
        // navigation happens.
        try {

            // Navigate using the id of the selected member.
            fragment.navigateTo(item.members.get(selectIndex).id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {

        // Nothing to do.
    }
}
