/*
 * Builds an AlertDialog through one shared builder: the setters configure the builder and show()
 * creates and displays the dialog, so setters called after show() affect only a later show().
 * Button listeners receive the tapped Button view.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A message with up to two buttons. A button runs its listener and closes the dialog.
 */
public class ConfirmDialog {
    private final AlertDialog.Builder builder;
    /**
     * Null until show(); each show() replaces it with a newly built dialog.
     */
    private AlertDialog dialog;

    public ConfirmDialog(Context context, String message) {
        builder = new AlertDialog.Builder(context).setMessage(message);
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void hideTitle() {
        builder.setTitle(null);
    }

    public void setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, forward(listener));
    }

    /**
     * Confirm and delete both use the positive slot, so setting one replaces the other's text and
     * listener.
     */
    public void setConfirmButton(String text, View.OnClickListener listener) {
        setPositiveButton(text, listener);
    }

    public void setDeleteButton(String text, View.OnClickListener listener) {
        setPositiveButton(text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, forward(listener));
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        // Cancel shares the negative slot the same way.
        setNegativeButton(text, listener);
    }

    public void show() {
        dialog = builder.show();
    }

    public void dismiss() {
        // Before show() there is no dialog, and this does nothing.
        if (dialog != null) dialog.dismiss();
    }

    private static DialogInterface.OnClickListener forward(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the dialog's button constant, e.g. BUTTON_POSITIVE, so getButton
                // returns the tapped Button; the AlertDialog closes itself after this returns.
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        };
    }
}
