/*
 * Empty click handler that absorbs taps on the delete dialog's content panel.
 */
package app.core;

import android.view.View;

class DeleteDialogNoOpListener implements View.OnClickListener {

    final DeleteDialog dialog;

    DeleteDialogNoOpListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

    }
}
