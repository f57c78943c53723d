/*
 * When a wheel item changes, this moves the month wheel to the same index with animation, updates
 * the month through changeMonth, and refreshes the confirm button so it reflects the new value.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityHolidayPicker;

public class HolidayPickerMonthWheelListener implements ItemListener {
    final ActivityHolidayPicker picker;

    public HolidayPickerMonthWheelListener(ActivityHolidayPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemChanged(WheelView wheel, int newIndex){
        ActivityHolidayPicker.getMonthWheel(picker).setCurrentItem(newIndex, true);
        ActivityHolidayPicker.changeMonth(picker, newIndex);
        ActivityHolidayPicker.refreshConfirmButton(picker);
    }
}
