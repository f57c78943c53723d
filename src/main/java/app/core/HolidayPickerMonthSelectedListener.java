/*
 * When a wheel item changes, this moves the day wheel to the same index with animation, updates
 * the day through changeDay, and refreshes the confirm button so it reflects the new value.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityHolidayPicker;

public class HolidayPickerMonthSelectedListener implements ItemListener {
    final ActivityHolidayPicker picker;

    public HolidayPickerMonthSelectedListener(ActivityHolidayPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemChanged(WheelView wheel, int newIndex){
        ActivityHolidayPicker.getDayWheel(picker).setCurrentItem(newIndex, true);
        ActivityHolidayPicker.changeDay(picker, newIndex);
        ActivityHolidayPicker.refreshConfirmButton(picker);
    }
}
