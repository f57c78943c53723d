/*
 * Click handler for a member row's holiday box. It picks the prompt text from the member's width
 * and opens a ConfirmDialog with HolidayCancelListener and HolidayConfirmListener as its buttons.
 * The same member and position go to the confirm step, so it acts on the row that was tapped.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;

class HolidayPromptClickListener implements View.OnClickListener {
    private final LayoutBlock member;
    final MemberListAdapter owner;

    private final int position;

    HolidayPromptClickListener(MemberListAdapter owner, LayoutBlock item, int position) {
        this.owner = owner;
        this.member = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String message = null;

        // The adapter uses this same width test to show the holiday-on image, so width 1 asks
        // about turning holiday off and any other width asks about turning it on.
        if (member.width == 1) {
            message = owner.activity.getString(R.string.confirm_message_off_holiday);
        } else {
            message = owner.activity.getString(R.string.confirm_message_on_holiday);
        }

        ConfirmDialog dialog = new ConfirmDialog(owner.activity, message);

        dialog.setNegativeButton(owner.activity.getString(R.string.button_cancel),
                new HolidayCancelListener(this));
        dialog.setPositiveButton(owner.activity.getString(R.string.button_yes),
                new HolidayConfirmListener(this, member, position));

        dialog.show();
    }
}
