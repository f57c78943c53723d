/*
 * Handler for the button with id suffix 1. It calls onFailure on the capture dialog's
 * StatusListener when one is set, then closes the dialog regardless.
 */
package app.core;

import android.view.View;

class CaptureDialogOneListener implements View.OnClickListener {

    final CaptureDialog dialog;

    CaptureDialogOneListener(CaptureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.onFailure();
        dialog.dismiss();
    }
}
