/*
 * Backdrop handler for the capture dialog. It closes the dialog without calling any StatusListener
 * method.
 */
package app.core;

import android.view.View;

class CaptureDialogDismissListener implements View.OnClickListener {

    final CaptureDialog dialog;

    CaptureDialogDismissListener(CaptureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
