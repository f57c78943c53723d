/*
 * Cancel-button handler. It calls onComplete on the capture dialog's StatusListener when one is
 * set, then closes the dialog whether or not a listener exists.
 */
package app.core;

import android.view.View;

class CaptureDialogCancelListener implements View.OnClickListener {

    final CaptureDialog dialog;

    CaptureDialogCancelListener(CaptureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.listener != null)
            dialog.listener.onComplete();
        dialog.dismiss();
    }
}
