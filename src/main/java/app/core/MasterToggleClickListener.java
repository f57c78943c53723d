/*
 * Opens a confirmation dialog when a staff row's admin box is tapped. Members whose parent is 75
 * or 99 are asked about revoking master power, and all others about being made master. The parent
 * value is then captured as the role for ConfirmMasterClickListener, and the cancel button gets a
 * listener that does nothing.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;

class MasterToggleClickListener implements View.OnClickListener {
    final StaffListAdapter adapter;
    private final OptionRecord member;
    private final int position;

    MasterToggleClickListener(StaffListAdapter adapter, OptionRecord member, int position) {
        this.adapter = adapter;
        this.member = member;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String alerttext;

        // 상태 두가지
        if (member.parent == 75 || member.parent == 99) {
            alerttext = adapter.context.getString(R.string.want_to_revoke_masterPower);
        } else {
            alerttext = adapter.context.getString(R.string.want_to_make_master);
        }

        // Captured when the tap happens, so the confirm action uses the same role the question was
        // based on.
        final int role = member.parent;

        ConfirmDialog dlg = new ConfirmDialog(adapter.context, alerttext);
        dlg.setNegativeButton(adapter.context.getString(R.string.button_cancel), new CancelMasterClickListener(this));
        dlg.setPositiveButton(adapter.context.getString(R.string.button_yes), new ConfirmMasterClickListener(this, role, position));
        dlg.show();

    }
}
