package app.core;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

/**
 * Fills the member rows used for mention suggestions. Failures and statuses other than 1 leave the
 * rows unchanged and show no message.
 */
public class MentionListCallback implements ResultCallback<RecordList2> {
    final FragmentNoticeDetail fragment;

    public MentionListCallback(FragmentNoticeDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RecordList2 result) {
        try {
            if(result.status == 1){
                // A null record list returns before the clear, so the earlier rows stay.
                if(result.records == null)
                    return;

                FragmentNoticeDetail.getMemberRows(fragment).clear();

                for (ContactRecord item : result.records)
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
