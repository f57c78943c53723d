/*
 * Delete-button handler. It calls onSuccess on the delete dialog's Callback when one is set, then
 * closes the dialog in every case.
 */
package app.core;

import android.view.View;

class DeleteDialogDeleteListener implements View.OnClickListener {

    final DeleteDialog dialog;

    DeleteDialogDeleteListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.onSuccess();
        dialog.dismiss();
    }
}
