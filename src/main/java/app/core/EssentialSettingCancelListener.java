/*
 * Cancel-button handler for the essential-setting dialog. It calls onForgotChecking on its
 * OutOfPlaceListener when one is set, then closes the dialog in every case.
 */
package app.core;

import android.view.View;

class EssentialSettingCancelListener implements View.OnClickListener {

    final EssentialSettingDialog dialog;

    EssentialSettingCancelListener(EssentialSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onForgotChecking();
        }
        dialog.dismiss();
    }
}
