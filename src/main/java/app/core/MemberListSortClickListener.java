/*
 * Click handler that moves the member list to the date held by the fragment's getNextDate result
 * and loads it through changeDate.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu2_member.FragmentMember_List;

/**
 * Right date button: shows the next day.
 */
public class MemberListSortClickListener implements View.OnClickListener {
	final FragmentMember_List list;

	public MemberListSortClickListener(FragmentMember_List list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		FragmentMember_List.changeDate(list, FragmentMember_List.getNextDate(list).date);
	}
}
