/*
 * Open-map button handler for the location dialog. It calls pause on its MapDialogListener when
 * one is set, then closes the dialog regardless.
 */
package app.core;

import android.view.View;

class OpenMapListener implements View.OnClickListener {

    final EditLocationDialog dialog;

    OpenMapListener(EditLocationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.pause();
        dialog.dismiss();
    }
}
