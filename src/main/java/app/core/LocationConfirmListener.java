/*
 * Confirm handler for the current-location dialog. It passes the tapped row's position to the
 * adapter listener's onSecond, and skips the call when the adapter has no listener.
 */
package app.core;

import android.view.View;

class LocationConfirmListener implements View.OnClickListener {
    final LocationPromptClickListener owner;
    private final int position;

    LocationConfirmListener(LocationPromptClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.owner.listener != null) owner.owner.listener.onSecond(position);
    }
}
