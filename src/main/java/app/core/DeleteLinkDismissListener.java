/*
 * Root-layout tap handler for the link dialog. It closes the dialog only while its dismissable
 * flag is true, and it calls no listener method.
 */
package app.core;

import android.view.View;

class DeleteLinkDismissListener implements View.OnClickListener {

    final DeleteLinkDialog dialog;

    DeleteLinkDismissListener(DeleteLinkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.dismissable) {
            dialog.dismiss();
        }
    }
}
