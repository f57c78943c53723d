/*
 * Cancel-button handler for the location dialog. It calls stop on its MapDialogListener when one
 * is set, then closes the dialog in every case.
 */
package app.core;

import android.view.View;

class EditLocationCancelListener implements View.OnClickListener {

    final EditLocationDialog dialog;

    EditLocationCancelListener(EditLocationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.stop();
        }
        dialog.dismiss();
    }
}
