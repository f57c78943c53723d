/*
 * Reacts to the first stroke checkbox. When the box becomes unchecked, it reports
 * onStartOutOfPlace to the OutOfPlaceListener if one is set and closes the dialog; becoming
 * checked does nothing.
 */
package app.core;

class EssentialSettingCheckBox1Listener implements CheckBoxStrokeListener {

    final EssentialSettingDialog dialog;

    EssentialSettingCheckBox1Listener(EssentialSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(boolean isChecked) {
        if (dialog.listener != null) {
            if (!isChecked)
                dialog.listener.onStartOutOfPlace();
        }
        if (!isChecked) {
            dialog.dismiss();
        }

    }
}
