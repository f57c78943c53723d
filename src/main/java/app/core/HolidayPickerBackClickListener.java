/*
 * Routes a tap on the holiday picker's back control to the activity's own back handling, so both
 * exits behave alike.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityHolidayPicker;

public class HolidayPickerBackClickListener implements View.OnClickListener{
    final ActivityHolidayPicker picker;

    public HolidayPickerBackClickListener(ActivityHolidayPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.onBackPressed();
    }
}
