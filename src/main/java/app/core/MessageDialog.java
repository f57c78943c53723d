/*
 * Wraps an AlertDialog.Builder that is set up once with a title, a message and an OK button whose
 * null listener just closes the dialog. Each show call builds and displays a new dialog.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A titled message that the user closes with OK.
 */
public class MessageDialog {
    private final AlertDialog.Builder builder;

    public MessageDialog(Context context, String title, String message) {
        builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
    }

    public void show() {
        builder.show();
    }
}
