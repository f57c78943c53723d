/*
 * Thumbnail-button handler. It calls onSuccess on the link dialog's StatusListener when one is
 * set, then closes the dialog regardless.
 */
package app.core;

import android.view.View;

class DeleteThumbnailListener implements View.OnClickListener {

    final DeleteLinkDialog dialog;

    DeleteThumbnailListener(DeleteLinkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.onSuccess();
        dialog.dismiss();
    }
}
