/*
 * Delete-link button handler. It calls onCancel on the link dialog's StatusListener when one is
 * set, then closes the dialog regardless.
 */
package app.core;

import android.view.View;

class DeleteLinkButtonListener implements View.OnClickListener {

    final DeleteLinkDialog dialog;

    DeleteLinkButtonListener(DeleteLinkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.onCancel();
        dialog.dismiss();
    }
}
