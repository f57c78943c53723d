/*
 * Cancel handler for the holiday confirmation dialog; its onClick body is empty, so cancelling
 * runs nothing here.
 */
package app.core;

import android.view.View;

class HolidayCancelListener implements View.OnClickListener {
    final HolidayPromptClickListener owner;

    HolidayCancelListener(HolidayPromptClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
