/*
 * Hands the settings button of the GPS dialog to the application, which opens the location
 * settings with the context given at construction.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;

import vh.frl.checman.CMApplication;

/**
 * "Settings" in the GPS dialog: opens the location settings.
 */
public class GpsSettingsClickListener implements DialogInterface.OnClickListener {
    final CMApplication application;
    final Context context;

    public GpsSettingsClickListener(CMApplication application, Context context) {
        this.application = application;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored context, not the dialog, is passed on; this listener does not dismiss the
        // dialog itself.
        CMApplication.openLocationSettingsFor(application, context);
    }
}
