/*
 * Restyles the picker's four header labels so that only the time-bottom label stands out, then
 * redraws the picker. That label gets white text on the dark gray background. The date-top,
 * time-top and date-bottom labels get font_color_3 on the light gray one. refreshPicker is then
 * called with all three flags false.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityWorkingYearMonthDayTimePicker;

public class PickerTabClickListener implements View.OnClickListener {

    final ActivityWorkingYearMonthDayTimePicker  picker;

    public  PickerTabClickListener ( ActivityWorkingYearMonthDayTimePicker  dp ){
        this.picker = dp  ;
    }

    @Override
    public void onClick(View v) {
        // The three inactive labels share font_color_3 and the light gray background. Only the
        // time-bottom label differs, so exactly one label looks active after a tap.
        ActivityWorkingYearMonthDayTimePicker.getDateTopText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_3));
        ActivityWorkingYearMonthDayTimePicker.getTimeTopText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_3));
        ActivityWorkingYearMonthDayTimePicker.getDateBottomText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_3));
        ActivityWorkingYearMonthDayTimePicker.getTimeBottomText(picker).setTextColor(picker.getResources().getColor(R.color.font_color_white));

        ActivityWorkingYearMonthDayTimePicker.getDateTopText(picker).setBackgroundResource(R.drawable.button_round_lightgray_background);
        ActivityWorkingYearMonthDayTimePicker.getTimeTopText(picker).setBackgroundResource(R.drawable.button_round_lightgray_background);
        ActivityWorkingYearMonthDayTimePicker.getDateBottomText(picker).setBackgroundResource(R.drawable.button_round_lightgray_background);
        ActivityWorkingYearMonthDayTimePicker.getTimeBottomText(picker).setBackgroundResource(R.drawable.button_round_darkgray_background);

        // Runs only after all four labels are restyled.
        ActivityWorkingYearMonthDayTimePicker.refreshPicker(picker, false, false, false);
    }
}
