/*
 * Cancel-button handler for the link dialog. It calls onComplete on its StatusListener when one is
 * set, then closes the dialog regardless.
 */
package app.core;

import android.view.View;

class DeleteLinkCancelListener implements View.OnClickListener {

    final DeleteLinkDialog dialog;

    DeleteLinkCancelListener(DeleteLinkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onComplete();
        }
        dialog.dismiss();
    }
}
