/*
 * Opens a delete dialog on tap, wired to an EditMenuCallback that reaches the fragment through
 * this listener's fragment field.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

public class EditMenuClickListener implements View.OnClickListener {

    final FragmentNoticeDetail fragment;
    private final boolean allowEdit;

    public EditMenuClickListener(FragmentNoticeDetail fragment, boolean allowEdit) {
        this.fragment = fragment;
        this.allowEdit = allowEdit;
    }

    @Override
    public void onClick(View v) {
        DeleteDialog dlg = new DeleteDialog(FragmentNoticeDetail.getMainActivity(fragment));
        // allowEdit goes to the dialog unchanged; this class does not read it itself.
        dlg.setListener(new EditMenuCallback(EditMenuClickListener.this), this.allowEdit);
        dlg.show();
    }
}
