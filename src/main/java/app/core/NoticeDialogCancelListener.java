/*
 * Cancel-button handler for the notice dialog. It calls show on its DialogListener when one is
 * set, then closes the dialog in every case.
 */
package app.core;

import android.view.View;

class NoticeDialogCancelListener implements View.OnClickListener {

    final NoticeDialog dialog;

    NoticeDialogCancelListener(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.show();
        }
        dialog.dismiss();
    }
}
