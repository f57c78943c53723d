/*
 * Root tap handler for the notice dialog. It closes the dialog only while dismissable is true and
 * calls no listener method.
 */
package app.core;

import android.view.View;

class NoticeDialogDismissListener implements View.OnClickListener {

    final NoticeDialog dialog;

    NoticeDialogDismissListener(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.dismissable) {
            dialog.dismiss();
        }
    }
}
