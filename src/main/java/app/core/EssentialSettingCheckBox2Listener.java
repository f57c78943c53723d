/*
 * Reacts to the second stroke checkbox. When the box becomes unchecked, it reports
 * onFinishOutOfPlace to the OutOfPlaceListener if one is set and closes the dialog; becoming
 * checked does nothing.
 */
package app.core;

class EssentialSettingCheckBox2Listener implements CheckBoxStrokeListener {

    final EssentialSettingDialog dialog;

    EssentialSettingCheckBox2Listener(EssentialSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(boolean isChecked) {
        if (dialog.listener != null) {
            if (!isChecked)
                dialog.listener.onFinishOutOfPlace();
        }
        if (!isChecked) {
            dialog.dismiss();
        }
    }
}
