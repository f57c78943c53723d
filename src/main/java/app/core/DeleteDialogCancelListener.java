/*
 * Cancel-button handler. It calls onFailure on the delete dialog's Callback when one is set, then
 * closes the dialog in every case.
 */
package app.core;

import android.view.View;

class DeleteDialogCancelListener implements View.OnClickListener {

    final DeleteDialog dialog;

    DeleteDialogCancelListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.listener != null)
            dialog.listener.onFailure();
        dialog.dismiss();
    }
}
