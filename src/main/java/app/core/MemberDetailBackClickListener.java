/*
 * Back-button handler for the member detail screen; each click calls the main activity's
 * onBackPressed, so it acts as a back press on that activity.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu2_member.FragmentMember_Detail;

public class MemberDetailBackClickListener implements View.OnClickListener {
    final FragmentMember_Detail owner;

    public MemberDetailBackClickListener(FragmentMember_Detail owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getMainActivity().onBackPressed();
    }
}
