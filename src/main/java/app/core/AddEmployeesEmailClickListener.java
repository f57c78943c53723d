/*
 * Opens the shared phone-or-email entry screen with MODE 2 for a result under request code 5432.
 * The phone button opens the same screen with the same code but MODE 1.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_07_AddEmployees;
import vh.frl.checman.activity.util.ActivityAddPhoneOrEmail;

public class AddEmployeesEmailClickListener implements View.OnClickListener {
	final ActivityJoin_07_AddEmployees activity;

	public AddEmployeesEmailClickListener(ActivityJoin_07_AddEmployees activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ActivityAddPhoneOrEmail.class);
		intent.putExtra("MODE", 2);
		activity.startActivityForResult(intent, 5432);
	}
}
