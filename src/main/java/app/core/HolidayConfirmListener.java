/*
 * Positive-button handler for the holiday dialog: it reports the row position, a holiday direction
 * and the adapter's arrow flag through the adapter listener's onRange.
 */
package app.core;

import android.view.View;

class HolidayConfirmListener implements View.OnClickListener {
    final HolidayPromptClickListener owner;
    private final LayoutBlock member;
    private final int position;

    HolidayConfirmListener(HolidayPromptClickListener owner, LayoutBlock member, int position) {
        this.owner = owner;
        this.member = member;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The arrow flag becomes an int: 1 when the adapter's showArrow is set, otherwise 0.
        int full = 0;
        if (owner.owner.showArrow) full = 1;

        // A width of 1 (shown as holiday-on) sends 0, and any other width sends 1.
        if (member.width == 1) {
            owner.owner.listener.onRange(position, 0, full);
        } else {
            owner.owner.listener.onRange(position, 1, full);
        }
    }
}
