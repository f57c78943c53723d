/*
 * Backdrop handler for the delete dialog. It closes the dialog without calling the Callback.
 */
package app.core;

import android.view.View;

class DeleteDialogDismissListener implements View.OnClickListener {

    final DeleteDialog dialog;

    DeleteDialogDismissListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
