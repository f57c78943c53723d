/*
 * Opens the date content area on a tap. It first hides the keyboard from the title field. Only if
 * the content layout is not already shown does it make the layout visible, sync the month through
 * changeMonth using monthIndexOf, and refresh the confirm button.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import vh.frl.checman.activity.util.ActivityHolidayPicker;

public class HolidayPickerShowClickListener implements View.OnClickListener{
    final ActivityHolidayPicker picker;

    public HolidayPickerShowClickListener(ActivityHolidayPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imn = (InputMethodManager) picker.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        imn.hideSoftInputFromWindow(ActivityHolidayPicker.getTitleEdit(picker).editText.getWindowToken(), 0);

        // isShown is also false while an ancestor is hidden, so the setup runs whenever the area
        // is not really on screen.
        if(!ActivityHolidayPicker.getContentLayout(picker).isShown()) {
            ActivityHolidayPicker.getContentLayout(picker).setVisibility(View.VISIBLE);
            ActivityHolidayPicker.changeMonth(picker,
                    ActivityHolidayPicker.monthIndexOf(picker));
            ActivityHolidayPicker.refreshConfirmButton(picker);
        }
    }
}
