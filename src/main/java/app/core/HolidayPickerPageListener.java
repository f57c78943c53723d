package app.core;

import vh.frl.checman.activity.util.ActivityHolidayPicker;

/**
 * Both callbacks have empty bodies, so the start and end of a scroll trigger nothing.
 */
public class HolidayPickerPageListener implements ItemLifecycleListener{
    final ActivityHolidayPicker picker;

    public HolidayPickerPageListener(ActivityHolidayPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemAdded(WheelView wheel) {

    }

    @Override
    public void onItemRemoved(WheelView wheel) {

    }
}
