/*
 * Shows a delete-member confirmation when the delete icon on a staff row is tapped. The delete
 * button is wired to ConfirmDeleteClickListener with the row position captured at bind time, and
 * the cancel button is wired to a listener that does nothing.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;

class DeleteMemberClickListener implements View.OnClickListener {
    final StaffListAdapter adapter;
    private final int position;

    DeleteMemberClickListener(StaffListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A new dialog and new listeners are built on each tap, so every confirmation carries this
        // row's position.
        ConfirmDialog dlg = new ConfirmDialog(adapter.context, adapter.context.getString(R.string.want_to_deleteMember));
        dlg.setNegativeButton(adapter.context.getString(R.string.button_cancel), new CancelDeleteClickListener(this));
        dlg.setPositiveButton(adapter.context.getString(R.string.button_delete), new ConfirmDeleteClickListener(this, position));
        dlg.show();
    }
}
