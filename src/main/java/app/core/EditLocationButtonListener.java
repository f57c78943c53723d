/*
 * Edit-location button handler. It calls start on the dialog's MapDialogListener when one is set,
 * then closes the dialog in every case.
 */
package app.core;

import android.view.View;

class EditLocationButtonListener implements View.OnClickListener {

    final EditLocationDialog dialog;

    EditLocationButtonListener(EditLocationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.start();
        dialog.dismiss();
    }
}
