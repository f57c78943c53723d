/*
 * Opens the shared phone-or-email entry screen in email mode when its view is clicked, and sends
 * that screen's result back to the add-employees activity.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.util.ActivityAddPhoneOrEmail;
import vh.frl.checman.activity.util.ActivityUtilAddEmployees;

public class AddEmailListener implements View.OnClickListener {
	final ActivityUtilAddEmployees activity;
	
	public AddEmailListener(ActivityUtilAddEmployees activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity.getApplicationContext(), ActivityAddPhoneOrEmail.class);
        // SINGLE_TOP with CLEAR_TOP reuses an instance of the target screen already in this task
        // and drops the activities above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // MODE 2 is the only thing that sets this apart from AddPhoneListener, which opens the
        // same screen with the same request code 5432 and MODE 1.
        intent.putExtra("MODE", 2);
        this.activity.startActivityForResult(intent, 5432);
	}
}
