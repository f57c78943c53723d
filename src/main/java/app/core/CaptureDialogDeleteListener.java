/*
 * Delete-button handler. It calls onSuccess on the capture dialog's StatusListener when one is
 * set, then closes the dialog in every case.
 */
package app.core;

import android.view.View;

class CaptureDialogDeleteListener implements View.OnClickListener {

    final CaptureDialog dialog;

    CaptureDialogDeleteListener(CaptureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.onSuccess();
        dialog.dismiss();
    }
}
