/*
 * Backdrop handler for the essential-setting dialog. It closes the dialog without calling the
 * OutOfPlaceListener.
 */
package app.core;

import android.view.View;

class EssentialSettingDismissListener implements View.OnClickListener {

    final EssentialSettingDialog dialog;

    EssentialSettingDismissListener(EssentialSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
