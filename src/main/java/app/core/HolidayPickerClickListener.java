/*
 * Delivers the holiday picker's result with the flag false; the delete dialog's confirm path
 * passes true instead.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityHolidayPicker;

public class HolidayPickerClickListener implements View.OnClickListener{
    final ActivityHolidayPicker picker;

    public HolidayPickerClickListener(ActivityHolidayPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        ActivityHolidayPicker.deliverResult(picker, false);
    }
}
