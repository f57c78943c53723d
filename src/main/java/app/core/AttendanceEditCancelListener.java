/*
 * Cancel-button handler for the attendance edit dialog. It closes the dialog without calling the
 * dialog's selection listener.
 */
package app.core;

import android.view.View;

class AttendanceEditCancelListener implements View.OnClickListener {

    final AttendanceEditDialog dialog;

    AttendanceEditCancelListener(AttendanceEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
