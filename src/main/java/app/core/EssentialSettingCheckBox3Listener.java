/*
 * Reacts to the third stroke checkbox. When the box becomes unchecked, it reports onOverTime to
 * the OutOfPlaceListener if one is set and closes the dialog; becoming checked does nothing.
 */
package app.core;

class EssentialSettingCheckBox3Listener implements CheckBoxStrokeListener {

    final EssentialSettingDialog dialog;

    EssentialSettingCheckBox3Listener(EssentialSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(boolean isChecked) {
        if (dialog.listener != null) {
            if (!isChecked) dialog.listener.onOverTime();
        }
        if (!isChecked) {
            dialog.dismiss();
        }
    }
}
