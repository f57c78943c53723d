/*
 * Hides the soft keyboard when the control is tapped.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import vh.frl.checman.activity.util.ActivityHolidayPicker;

public class HolidayPickerHideKeyboardClickListener implements View.OnClickListener{
    final ActivityHolidayPicker picker;

    public HolidayPickerHideKeyboardClickListener(ActivityHolidayPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imn = (InputMethodManager) picker.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // The title field's window token names the window whose keyboard is hidden; flags 0 sets
        // no HIDE_IMPLICIT_ONLY restriction, so an explicitly opened keyboard is hidden too.
        imn.hideSoftInputFromWindow(ActivityHolidayPicker.getTitleEdit(picker).editText.getWindowToken(), 0);
    }
}
