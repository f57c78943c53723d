/*
 * Both item lifecycle callbacks have empty bodies, so added or removed wheel items cause no picker
 * update here.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityHolidayPicker;

public class HolidayPickerScrollListener implements ItemLifecycleListener{
    final ActivityHolidayPicker picker;

    public HolidayPickerScrollListener(ActivityHolidayPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemAdded(WheelView wheel) {

    }
    @Override
    public void onItemRemoved(WheelView wheel) {

    }
}
