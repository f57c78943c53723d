/*
 * Turns a successful entry-list reply into rows for the member list and installs a new
 * MemberListAdapter on the fragment's list view, together with the fragment's item click listener.
 * A status other than 1 shows the server message instead. Rows are appended to the items list the
 * fragment returns and are grouped by each entry's spec.remark. Every outcome, including a caught
 * exception, ends with the loading indicator hidden.
 */
package app.core;

import java.util.ArrayList;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu2_member.FragmentMember_List;

/**
 * Fills the day's list: one row per member, the first of each team carrying the team header.
 */
public class MemberListResultCallback implements ResultCallback<EntryListResponse> {
	final FragmentMember_List list;
	private final int today;
	private final int mode;
	private final int holiday;

	/**
	 * today, mode and holiday are not read here; they are only passed on to MemberListAdapter.
	 */
	public MemberListResultCallback(FragmentMember_List list, int today, int mode, int holiday) {
		this.list = list;
		this.today = today;
		this.mode = mode;
		this.holiday = holiday;
	}

	@Override
	public void onSuccess(EntryListResponse response) {
		try {
			if (response.status == 1) {
				ArrayList<ResultHolder> items = FragmentMember_List.getItems(list);
				String team = null;
				for (LayoutBlock entry : response.entries) {
					ResultHolder row = new ResultHolder();
					row.payload = entry;
					// A row starts a new group when its remark differs from the previous entry's.
					// Because team starts null, a first entry with a non-null remark always starts
					// one. Example: remarks A, A, B give selected true, false, true and ids 3, 2,
					// 3.
					row.selected = !entry.spec.remark.equals(team);
					row.id = row.selected ? 3 : 2;
					team = entry.spec.remark;
					items.add(row);
				}
				MemberListAdapter adapter = new MemberListAdapter(FragmentMember_List.getMainActivity(list), items, list, today, mode, holiday);
				FragmentMember_List.setAdapter(list, adapter);
				FragmentMember_List.getListView(list).setAdapter(adapter);
				FragmentMember_List.getListView(list).setOnItemClickListener(FragmentMember_List.getItemClickListener(list));
			} else {
				AlertToast.showErrorLong(FragmentMember_List.getMainActivity(list), response.message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			AlertToast.showErrorLong(FragmentMember_List.getMainActivity(list), FragmentMember_List.getMainActivity(list).getString(R.string.error_unexpected));
		} finally {
			FragmentMember_List.getMainActivity(list).hideLoading();
		}
	}

	@Override
	public void onFailure() {
		FragmentMember_List.getMainActivity(list).hideLoading();
	}
}
