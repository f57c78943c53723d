/*
 * Switches the holiday's kind between two states, which a pair of on/off images mirror. kind is 0
 * while the every-year-on image shows, and it is the current calendar year while the off image
 * shows. Each tap flips both the value and the images.
 */
package app.core;

import android.view.View;

import java.util.Calendar;

import vh.frl.checman.activity.util.ActivityHolidayPicker;

public class HolidayPickerToggleClickListener implements View.OnClickListener{
    final ActivityHolidayPicker picker;

    public HolidayPickerToggleClickListener(ActivityHolidayPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // The on image's visibility is read as the current state, so the two images must always
        // stay in opposite states.
        if(ActivityHolidayPicker.getEveryYearOnImage(picker).getVisibility() == View.VISIBLE) {
            ActivityHolidayPicker.getHoliday(picker).kind =
            Calendar.getInstance().get(Calendar.YEAR);
            ActivityHolidayPicker.getEveryYearOnImage(picker).setVisibility(View.GONE);
            ActivityHolidayPicker.getEveryYearOffImage(picker).setVisibility(View.VISIBLE);
        } else {
            ActivityHolidayPicker.getHoliday(picker).kind = 0;
            ActivityHolidayPicker.getEveryYearOnImage(picker).setVisibility(View.VISIBLE);
            ActivityHolidayPicker.getEveryYearOffImage(picker).setVisibility(View.GONE);
        }
        // Runs after kind changes so that the confirm button sees the new value.
        ActivityHolidayPicker.refreshConfirmButton(picker);
    }
}
