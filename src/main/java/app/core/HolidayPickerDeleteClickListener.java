/*
 * Asks for confirmation before a holiday delete. It builds a ConfirmDialog with cancel and delete
 * buttons, and each button's handler gets this listener as owner, which lets the confirm handler
 * reach the picker.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityHolidayPicker;

public class HolidayPickerDeleteClickListener implements View.OnClickListener{
    final ActivityHolidayPicker picker;

    public HolidayPickerDeleteClickListener(ActivityHolidayPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dlg =
                new ConfirmDialog(picker, picker.getString(R.string.alert_delete_holiday));

        // Not cancelable, so the back key or an outside tap cannot dismiss it, and one of the two
        // buttons must be chosen.
        dlg.setCancelable(false);
        dlg.setCancelButton(picker.getString(R.string.button_cancel),
                new DeleteDialogCancelClickListener(this));

        dlg.setConfirmButton(picker.getString(R.string.button_delete),
                new DeleteDialogConfirmClickListener(this));

        dlg.show();
    }
}
