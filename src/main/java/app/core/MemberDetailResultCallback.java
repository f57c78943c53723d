/*
 * First step of loading the member detail screen. A policy reply with at least one goDays entry
 * sets the left date button's visibility and is stored as the selected member. It then starts a
 * config fetch whose MemberDetailNestedCallback carries the same reply into the record load.
 */
package app.core;

import vh.frl.checman.CMApplication;
import vh.frl.checman.fragment.menu2_member.FragmentMember_Detail;

public class MemberDetailResultCallback implements ResultCallback<AttendPolicyResponse> {
    final FragmentMember_Detail owner;

    public MemberDetailResultCallback(FragmentMember_Detail owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(AttendPolicyResponse response) {
        try {
            if (response != null && response.goDays != null && response.goDays.size() > 0) {
                // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so an out-of-range month
                // hides the button but keeps its space in the layout.
                if (owner.isMonthWithinPolicy(response.createdAt, owner.getCurrentMonth().date, -1)) {
                    owner.getLeftDateButton().setVisibility(0);
                } else {
                    owner.getLeftDateButton().setVisibility(4);
                }
                owner.setSelectedMember(response);
                CMApplication.getInstance().fetchConfig(new MemberDetailNestedCallback(this, response));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure() {
    }
}
