/*
 * Applies a month wheel change to the picker: changeMonth receives the new value, then
 * showHeaderTextBlue updates the header. The old value is ignored.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityWorkingYearMonthDayTimePicker;

public class PickerMonthWheelListener implements RangeListener {

    final ActivityWorkingYearMonthDayTimePicker  picker;


    public  PickerMonthWheelListener ( ActivityWorkingYearMonthDayTimePicker  dp ){
        this.picker = dp  ;
    }

    @Override
    public void onRangeChanged(WheelView wheel, int oldValue, int newValue) {
        ActivityWorkingYearMonthDayTimePicker.changeMonth(picker, newValue);
        ActivityWorkingYearMonthDayTimePicker.showHeaderTextBlue(picker);
    }
}
