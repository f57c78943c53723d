/*
 * Empty click handler that absorbs taps on the essential-setting dialog's content panel.
 */
package app.core;

import android.view.View;

class EssentialSettingNoOpListener implements View.OnClickListener {

    final EssentialSettingDialog dialog;

    EssentialSettingNoOpListener(EssentialSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

    }
}
