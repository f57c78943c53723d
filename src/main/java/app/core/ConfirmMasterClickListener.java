/*
 * Yes action for the master-power dialog; it sends onItemMoved(position, newRole) to the adapter's
 * listener, using the role captured when the dialog opened.
 */
package app.core;

import android.view.View;

class ConfirmMasterClickListener implements View.OnClickListener {
    final MasterToggleClickListener parent;
    private final int role;
    private final int position;

    ConfirmMasterClickListener(MasterToggleClickListener staff, int role, int position) {
        parent = staff;
        this.role = role;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Same 75-or-99 test as MasterToggleClickListener: those roles send 0 and any other role
        // sends 1, e.g. role 99 on row 2 gives onItemMoved(2, 0).
        if (role == 75 || role == 99) {
            parent.adapter.actionListener.onItemMoved(position, 0);
        } else {
            parent.adapter.actionListener.onItemMoved(position, 1);
        }
    }
}
