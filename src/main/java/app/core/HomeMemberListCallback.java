/*
 * Turns a grouped member-list response into one flat list for the home member screen. Each group
 * becomes a header entry followed by one entry per member, then the adapter is refreshed and the
 * loading dialog is closed.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityHomeMemberList;

public class HomeMemberListCallback implements ResultCallback<ResultListResponse> {
	final ActivityHomeMemberList activity;
	
	public HomeMemberListCallback(ActivityHomeMemberList activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResultListResponse respond) {
		try {
			if ( respond.status == 1 ) {
				EmployeeInfo group;
				EmployeeInfo member;
				
				for ( RecordGroup record: respond.results ) {
					group = new EmployeeInfo();
					// gender also marks the row kind here: 0 is a group header that holds only the
					// title, and 1 is a member row.
					group.gender = 0;
					group.employeeName = record.title;
					ActivityHomeMemberList.getMembers(activity).add(group);
					
					for ( MemberRecord r: record.members ) {
						member = new EmployeeInfo();
						member.gender = 1;
						member.jobId = r.id;
						member.department = r.name;
						member.position = r.address;
						member.employeePhone = r.phone;
						member.employeeEmail = r.email;
						member.age = r.score;
						member.employeeFlag = r.count;
						member.rank = r.level;
						ActivityHomeMemberList.getMembers(activity).add(member);
					}
				}
				
				// Notifying once, after both loops, redraws the list a single time; new entries
				// are appended after whatever the list already holds.
				ActivityHomeMemberList.getAdapter(activity).notifyDataSetChanged();
			}
			
			// Runs for any status, so a status other than 1 closes the dialog without touching the
			// list.
			ActivityHomeMemberList.getLoadingDialog(activity).dismiss();
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure() {
		ActivityHomeMemberList.getLoadingDialog(activity).dismiss();
	}
}
