/*
 * Click handler that returns the member list to the current day by passing a fresh Calendar, which
 * holds the present date and time, to FragmentMember_List.changeDate.
 */
package app.core;

import android.view.View;

import java.util.Calendar;

import vh.frl.checman.fragment.menu2_member.FragmentMember_List;

/**
 * Header "today" button: goes back to the current day.
 */
public class MemberListResetClickListener implements View.OnClickListener {
	final FragmentMember_List list;

	public MemberListResetClickListener(FragmentMember_List list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		FragmentMember_List.changeDate(list, Calendar.getInstance());
	}
}
