/*
 * Click handler on the member list. It asks the fragment to change to the date it reports as the
 * previous one.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu2_member.FragmentMember_List;

/**
 * Left date button: shows the previous day.
 */
public class MemberListFilterClickListener implements View.OnClickListener {
	final FragmentMember_List list;

	public MemberListFilterClickListener(FragmentMember_List list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		FragmentMember_List.changeDate(list, FragmentMember_List.getPreviousDate(list).date);
	}
}
