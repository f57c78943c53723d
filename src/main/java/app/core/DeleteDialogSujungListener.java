/*
 * Sujung-button handler. It calls onCancel on the delete dialog's Callback when one is set, then
 * closes the dialog in every case.
 */
package app.core;

import android.view.View;

class DeleteDialogSujungListener implements View.OnClickListener {

    final DeleteDialog dialog;

    DeleteDialogSujungListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.onCancel();
        dialog.dismiss();
    }
}
