/*
 * Next-month button handler; each click asks the detail fragment to move to the date of the month
 * it reports as next.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu2_member.FragmentMember_Detail;

public class MemberDetailSecondClickListener implements View.OnClickListener {
    final FragmentMember_Detail owner;

    public MemberDetailSecondClickListener(FragmentMember_Detail owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.moveToMonth(owner.getNextMonth().date);
    }
}
