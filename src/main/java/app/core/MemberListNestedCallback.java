/*
 * Second step of loading the member list, run with the holiday list once the attendance policy is
 * known. The holidays are stored as the fragment's filter before any day is checked.
 */
package app.core;

import java.util.Calendar;

import vh.frl.checman.fragment.menu2_member.FragmentMember_List;

/**
 * With the holidays known, marks the working days in the date bar and loads the shown day's list.
 */
class MemberListNestedCallback implements ResultCallback<HolidayListResponse> {
	final MemberListLoadCallback owner;
	private final AttendPolicyResponse policy;

	MemberListNestedCallback(MemberListLoadCallback owner, AttendPolicyResponse policy) {
		this.owner = owner;
		this.policy = policy;
	}

	@Override
	public void onSuccess(HolidayListResponse holidays) {
		FragmentMember_List list = owner.list;
		Calendar date = FragmentMember_List.getCurrentDate(list).date;
		FragmentMember_List.setFilter(list, holidays);
		// Offsets -1 and 1 check the days before and after the shown date, which decides whether
		// each date arrow is highlighted.
		FragmentMember_List.setLeftDateHighlighted(list, FragmentMember_List.hasItemsOn(list, holidays, policy.goDays, date, -1));
		FragmentMember_List.setRightDateHighlighted(list, FragmentMember_List.hasItemsOn(list, holidays, policy.goDays, date, 1));
		boolean working = FragmentMember_List.hasItemsOn(list, holidays, policy.goDays, date, 0);
		FragmentMember_List.setHeaderHighlighted(list, working);
		// The day flag is 0 for a working day and 1 otherwise. Calendar months start at 0, so
		// March is passed as 3.
		FragmentMember_List.loadItems(list, policy, holidays, working ? 0 : 1, date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1,
				date.get(Calendar.DAY_OF_MONTH), policy.locationRequestAvailable);
	}

	/**
	 * A failed holiday fetch does nothing, so no list is loaded.
	 */
	@Override
	public void onFailure() {
	}
}
