package app.core;

import vh.frl.checman.CMApplication;
import vh.frl.checman.fragment.menu2_member.FragmentMember_List;

/**
 * Receives the attendance policy for the shown day, then fetches the holidays before the list
 * loads.
 */
public class MemberListLoadCallback implements ResultCallback<AttendPolicyResponse> {
	final FragmentMember_List list;

	public MemberListLoadCallback(FragmentMember_List list) {
		this.list = list;
	}

	@Override
	public void onSuccess(AttendPolicyResponse response) {
		if (response == null || response.status != 1) return;
		// The previous day is offered only from the company's start on.
		boolean allowed = FragmentMember_List.isDateAllowed(list, response.createdAt, FragmentMember_List.getCurrentDate(list).date, -1);
		FragmentMember_List.getLeftDateButton(list).setVisibility(allowed ? 0 : 4);
		FragmentMember_List.setStore(list, response);
		CMApplication.getInstance().fetchConfig(new MemberListNestedCallback(this, response));
	}

	@Override
	public void onFailure() {
	}
}
