/*
 * Cancel action for the master-power dialog; clicking it runs no code, so no role request is sent
 * to the adapter's listener.
 */
package app.core;

import android.view.View;

class CancelMasterClickListener implements View.OnClickListener {
    final MasterToggleClickListener parent;

    CancelMasterClickListener(MasterToggleClickListener staff) {
        parent = staff;
    }

    @Override
    public void onClick(View v) {
    }
}
