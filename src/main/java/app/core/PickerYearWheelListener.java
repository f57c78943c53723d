/*
 * Applies a year wheel change to the picker by passing the new value to changeYear and then
 * updating the header with showHeaderTextBlue; the previous value is not used.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityWorkingYearMonthDayTimePicker;

public class PickerYearWheelListener implements RangeListener {

    final ActivityWorkingYearMonthDayTimePicker  picker;

    public  PickerYearWheelListener ( ActivityWorkingYearMonthDayTimePicker  dp ){
        this.picker = dp  ;
    }

    @Override
    public void onRangeChanged(WheelView wheel, int oldValue, int newValue) {
        ActivityWorkingYearMonthDayTimePicker.changeYear(picker, newValue);
        ActivityWorkingYearMonthDayTimePicker.showHeaderTextBlue(picker);
    }
}
