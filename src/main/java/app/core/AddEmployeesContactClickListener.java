/*
 * Opens the contact list screen for a result under request code 1111. The activity tells this
 * reply apart from the phone and e-mail entry replies, which use 5432.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_07_AddEmployees;
import vh.frl.checman.activity.util.ActivityContactList;

public class AddEmployeesContactClickListener implements View.OnClickListener {
	final ActivityJoin_07_AddEmployees activity;

	public AddEmployeesContactClickListener(ActivityJoin_07_AddEmployees activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, ActivityContactList.class), 1111);
	}
}
