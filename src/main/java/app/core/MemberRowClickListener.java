package app.core;

import android.view.View;

/**
 * Opens the detail screen for the member captured when the row was bound.
 */
class MemberRowClickListener implements View.OnClickListener {
    private final MemberEntry member;
    final MemberListAdapter owner;

    MemberRowClickListener(MemberListAdapter owner, MemberEntry item) {
        this.owner = owner;
        this.member = item;
    }

    @Override
    public void onClick(View v) {
        owner.activity.openMemberDetail(member.spec);
    }
}
