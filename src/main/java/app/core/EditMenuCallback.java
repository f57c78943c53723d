/*
 * Receives the delete dialog's choice for the notice detail screen: confirming deletes the notice,
 * cancelling opens the edit activity with the current notice, and failure does nothing.
 */
package app.core;

import android.content.Intent;

import vh.frl.checman.activity.notice.ActivityNoticeEdit;
import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

class EditMenuCallback implements Callback {

    final EditMenuClickListener parent;

    EditMenuCallback(EditMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        parent.fragment.deleteNotice(0);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onCancel() {
        Intent intent = new Intent(parent.fragment.getActivity(), ActivityNoticeEdit.class);
        intent.putExtra("cmnotice", FragmentNoticeDetail.getNotice(parent.fragment));
        // The activity is started from the fragment rather than its activity, so Android returns
        // the result with request code 0 to the fragment.
        parent.fragment.startActivityForResult(intent, 0);
    }
}
