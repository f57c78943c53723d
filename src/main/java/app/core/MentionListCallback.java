/*
 * Fills the fragment's member rows, which MentionTextWatcher filters for suggestions, from a user
 * list response. Only status 1 with a non-null list replaces the rows; other statuses and failures
 * leave them unchanged.
 */
package app.core;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

public class MentionListCallback implements ResultCallback<UserListResponse> {
    final FragmentNoticeDetail fragment;

    public MentionListCallback(FragmentNoticeDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserListResponse result) {
        try {
            if(result.status == 1){
                // A null member list returns before the clear, so the earlier rows stay.
                if(result.members == null)
                    return;

                // Cleared before refilling so that a second load does not duplicate members.
                FragmentNoticeDetail.getMemberRows(fragment).clear();

                for (NoticeMember item : result.members)
                    FragmentNoticeDetail.getMemberRows(fragment).add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {

    }
}
