/*
 * Syncs the picker with a selected page. It moves the year wheel to the new index, applies that
 * index as the year through changeYear, and then refreshes the header with showHeaderTextBlue.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityWorkingYearMonthDayTimePicker;

public class PickerPageSelectListener implements ItemListener {

    final ActivityWorkingYearMonthDayTimePicker  picker;

    public  PickerPageSelectListener ( ActivityWorkingYearMonthDayTimePicker  dp ){
        this.picker = dp  ;
    }

    @Override
    public void onItemChanged(WheelView wheel, int newIndex) {
        ActivityWorkingYearMonthDayTimePicker.getYearWheel(picker).setCurrentItem(newIndex, true);
        ActivityWorkingYearMonthDayTimePicker.changeYear(picker, newIndex);
        ActivityWorkingYearMonthDayTimePicker.showHeaderTextBlue(picker);
    }
}
