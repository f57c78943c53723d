/*
 * Hides the main activity's loading indicator in every case. Then status 1 shows a success toast,
 * any other status shows the server's message, and a failed call shows nothing more.
 */
package app.core;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu2_member.FragmentMember_List;

/**
 * Result of asking a member for their location.
 */
public class MemberAskCallback implements ResultCallback<BaseResponse> {
	final FragmentMember_List list;

	public MemberAskCallback(FragmentMember_List list) {
		this.list = list;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		FragmentMember_List.getMainActivity(list).hideLoading();
		if (response.status == 1)
			AlertToast.showOk(FragmentMember_List.getMainActivity(list), list.getString(R.string.Successfully_asked));
		else
			AlertToast.showErrorLong(FragmentMember_List.getMainActivity(list), response.message);
	}

	@Override
	public void onFailure() {
		FragmentMember_List.getMainActivity(list).hideLoading();
	}
}
