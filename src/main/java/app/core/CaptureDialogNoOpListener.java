/*
 * Empty click handler on the capture dialog's content panel that absorbs taps inside the card.
 */
package app.core;

import android.view.View;

class CaptureDialogNoOpListener implements View.OnClickListener {

    final CaptureDialog dialog;

    CaptureDialogNoOpListener(CaptureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

    }
}
