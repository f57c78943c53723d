/*
 * Opens the contact list screen on click and waits for its result in the add-employees activity.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.util.ActivityContactList;
import vh.frl.checman.activity.util.ActivityUtilAddEmployees;

public class AddEmployeesContactsListener implements View.OnClickListener {
	final ActivityUtilAddEmployees activity;
	
	public AddEmployeesContactsListener(ActivityUtilAddEmployees activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity.getApplicationContext(), ActivityContactList.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 1111 lets the activity's result handler tell a contact pick apart from the
        // 5432 phone-or-email results.
        this.activity.startActivityForResult(intent, 1111);
	}
}
