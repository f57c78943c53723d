/*
 * Main-button handler for the notice dialog. It calls hide on its DialogListener when one is set,
 * then closes the dialog in every case.
 */
package app.core;

import android.view.View;

class NoticeDialogMapLinkListener implements View.OnClickListener {

    final NoticeDialog dialog;

    NoticeDialogMapLinkListener(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.hide();
        dialog.dismiss();
    }
}
