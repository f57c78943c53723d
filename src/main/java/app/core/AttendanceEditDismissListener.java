/*
 * Backdrop handler for the attendance edit dialog. A tap on the root layout closes the dialog and
 * reports no selection.
 */
package app.core;

import android.view.View;

class AttendanceEditDismissListener implements View.OnClickListener {

    final AttendanceEditDialog dialog;

    AttendanceEditDismissListener(AttendanceEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
