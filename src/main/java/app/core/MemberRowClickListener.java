package app.core;

import android.view.View;

/**
 * Opens the home page of the member captured when the row was bound.
 */
class MemberRowClickListener implements View.OnClickListener {
    private final LayoutBlock member;
    final MemberListAdapter owner;

    MemberRowClickListener(MemberListAdapter owner, LayoutBlock item) {
        this.owner = owner;
        this.member = item;
    }

    @Override
    public void onClick(View v) {
        owner.activity.showRecordDetail(member.spec);
    }
}
