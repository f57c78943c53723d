/*
 * Item-click handler for the member list. It forwards the tapped position unchanged to the
 * fragment's onFirst; the view and id are not used.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.fragment.menu2_member.FragmentMember_List;

/**
 * A row tap opens that member's month.
 */
public class MemberListItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentMember_List list;

	public MemberListItemClickListener(FragmentMember_List list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		list.onFirst(position);
	}
}
