/*
 * Does nothing on click. It is registered on the content panel so taps inside the card are
 * absorbed rather than closing the dialog.
 */
package app.core;

import android.view.View;

class AttendanceEditNoOpListener implements View.OnClickListener {

    final AttendanceEditDialog dialog;

    AttendanceEditNoOpListener(AttendanceEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

    }
}
