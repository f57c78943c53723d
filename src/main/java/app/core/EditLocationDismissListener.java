/*
 * Root tap handler for the location dialog. It closes the dialog only while dismissable is true
 * and calls no listener method.
 */
package app.core;

import android.view.View;

class EditLocationDismissListener implements View.OnClickListener {

    final EditLocationDialog dialog;

    EditLocationDismissListener(EditLocationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.dismissable) {
            dialog.dismiss();
        }
    }
}
