/*
 * Confirm-button handler for the holiday delete dialog. It reaches the picker through its owning
 * delete listener and delivers the result with the flag true, unlike the plain picker click, which
 * passes false.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityHolidayPicker;

class DeleteDialogConfirmClickListener implements View.OnClickListener
{
    final HolidayPickerDeleteClickListener owner;

    DeleteDialogConfirmClickListener(final HolidayPickerDeleteClickListener owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        ActivityHolidayPicker.deliverResult(owner.picker, true);
    }
}
