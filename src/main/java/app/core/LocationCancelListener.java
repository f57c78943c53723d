/*
 * Cancel handler for the current-location dialog; its onClick body is empty, so cancelling runs
 * nothing here.
 */
package app.core;

import android.view.View;

class LocationCancelListener implements View.OnClickListener {
    final LocationPromptClickListener owner;

    LocationCancelListener(LocationPromptClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
