/*
 * Second step of loading member detail. When the config fetch started by
 * MemberDetailResultCallback returns, it stores the holiday list on the fragment and then loads
 * records for the fragment's current month, using the policy reply from the first step.
 */
package app.core;

import vh.frl.checman.fragment.menu2_member.FragmentMember_Detail;

class MemberDetailNestedCallback implements ResultCallback<HolidayListResponse> {
    final MemberDetailResultCallback owner;
    private final AttendPolicyResponse policyResponse;

    MemberDetailNestedCallback(MemberDetailResultCallback owner, AttendPolicyResponse policyResponse) {
        this.owner = owner;
        this.policyResponse = policyResponse;
    }

    @Override
    public void onSuccess(HolidayListResponse holidays) {
        try {
            this.owner.owner.setSelectedDetail(holidays);
            // Calendar field 1 is YEAR and field 2 is the zero-based MONTH, hence the +1; for
            // example, March arrives as 2 and is sent as 3.
            this.owner.owner.loadRecords(policyResponse, holidays, this.owner.owner.getCurrentMonth().date.get(1), this.owner.owner.getCurrentMonth().date.get(2) + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
    }
}
