/*
 * Album-button handler. It calls onCancel on the capture dialog's StatusListener when one is set,
 * then closes the dialog either way.
 */
package app.core;

import android.view.View;

class CaptureDialogAlbumListener implements View.OnClickListener {

    final CaptureDialog dialog;

    CaptureDialogAlbumListener(CaptureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.onCancel();
        dialog.dismiss();
    }
}
