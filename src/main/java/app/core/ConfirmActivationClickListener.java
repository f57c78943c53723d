/*
 * Yes action for the activation dialog: it sends the inverse of the flag captured when the dialog
 * opened to the adapter's listener as onItemRangeChanged(position, newState).
 */
package app.core;

import android.view.View;

class ConfirmActivationClickListener implements View.OnClickListener {
    final ActivationToggleClickListener parent;
    private final int activeFlag;
    private final int position;

    ConfirmActivationClickListener(ActivationToggleClickListener staff, int activeFlag, int position) {
        parent = staff;
        this.activeFlag = activeFlag;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A flag of 1 sends 0 and any other value sends 1; e.g. depth 1 on row 3 gives
        // onItemRangeChanged(3, 0).
        if (activeFlag == 1) {
            parent.adapter.actionListener.onItemRangeChanged(position, 0);
        } else {
            parent.adapter.actionListener.onItemRangeChanged(position, 1);
        }
    }
}
