/*
 * Cancel action for the profile change confirmation dialog; its click handler is empty, so
 * cancelling starts no save.
 */
package app.core;

import android.view.View;

class ChangeMyInfoCancelListener implements View.OnClickListener {
    /**
     * Back-reference to the listener that built the dialog; onClick never reads it.
     */
    final ChangeMyInfoClickListener clickListener;

    ChangeMyInfoCancelListener(ChangeMyInfoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
    }
}
