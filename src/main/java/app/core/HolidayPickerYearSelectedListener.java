/*
 * On a range change, this passes the new value to changeDay and refreshes the confirm button; the
 * wheel and the old value go unused.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityHolidayPicker;

public class HolidayPickerYearSelectedListener implements RangeListener {
    final ActivityHolidayPicker picker;

    public HolidayPickerYearSelectedListener(ActivityHolidayPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onRangeChanged(WheelView wheel, int oldValue, int newValue) {
        ActivityHolidayPicker.changeDay(picker, newValue);
        ActivityHolidayPicker.refreshConfirmButton(picker);
    }
}
