/*
 * Dismisses the GPS dialog from its cancel button and changes nothing else, so the location
 * settings are not opened.
 */
package app.core;

import android.content.DialogInterface;

import vh.frl.checman.CMApplication;

/**
 * "Cancel" in the GPS dialog: closes it.
 */
public class GpsCancelClickListener implements DialogInterface.OnClickListener {
    final CMApplication application;

    public GpsCancelClickListener(CMApplication application) {
        this.application = application;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
