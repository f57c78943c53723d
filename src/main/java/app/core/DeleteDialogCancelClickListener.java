/*
 * Cancel-button handler for the holiday delete confirmation; its click body is empty, so it adds
 * no action of its own.
 */
package app.core;

import android.view.View;

class DeleteDialogCancelClickListener implements View.OnClickListener
{
    @SuppressWarnings({"unused"})
    final HolidayPickerDeleteClickListener owner;

    DeleteDialogCancelClickListener(final HolidayPickerDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {

    }
}
