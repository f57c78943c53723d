package app.core;

import vh.frl.checman.fragment.menu2_member.FragmentMember_List;

/**
 * Result of turning a member's day off on or off; the day is reloaded to show it.
 */
public class MemberRecordCallback implements ResultCallback<CodeData> {
	final FragmentMember_List list;

	public MemberRecordCallback(FragmentMember_List list) {
		this.list = list;
	}

	@Override
	public void onSuccess(CodeData response) {
		FragmentMember_List.getMainActivity(list).hideLoading();
		if (response.status == 1)
			FragmentMember_List.refreshDates(list);
		else
			AlertToast.showErrorLong(FragmentMember_List.getMainActivity(list), response.message);
	}

	@Override
	public void onFailure() {
		FragmentMember_List.getMainActivity(list).hideLoading();
	}
}
