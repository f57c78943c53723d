/*
 * Cancel action for the activation dialog; its click handler runs no code, so the member's
 * activation state is left unchanged.
 */
package app.core;

import android.view.View;

class CancelActivationClickListener implements View.OnClickListener {
    final ActivationToggleClickListener parent;

    CancelActivationClickListener(ActivationToggleClickListener staff) {
        parent = staff;
    }

    @Override
    public void onClick(View v) {
    }
}
