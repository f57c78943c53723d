/*
 * Cancel action for the logout confirmation; its click handler is empty, so the session stays as
 * it is.
 */
package app.core;

import android.view.View;

class LogoutCancelListener implements View.OnClickListener {
    /**
     * Kept, but onClick never reads it.
     */
    final LogoutClickListener clickListener;

    LogoutCancelListener(LogoutClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
    }
}
