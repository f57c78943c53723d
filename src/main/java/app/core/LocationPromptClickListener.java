/*
 * Click handler for a member row's location button. It opens a ConfirmDialog that asks whether to
 * request the current location, with LocationCancelListener on cancel and LocationConfirmListener
 * on yes.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;

class LocationPromptClickListener implements View.OnClickListener {
    final MemberListAdapter owner;
    private final int position;

    LocationPromptClickListener(MemberListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(owner.activity, owner.activity.getString(R.string.do_you_want_to_ask_current_location));

        dialog.setNegativeButton(owner.activity.getString(R.string.button_cancel),
                new LocationCancelListener(this));
        // The position captured at bind time is passed on, so onSecond reports the row this button
        // belonged to.
        dialog.setPositiveButton(owner.activity.getString(R.string.button_yes),
                new LocationConfirmListener(this, position));

        dialog.show();
    }
}
