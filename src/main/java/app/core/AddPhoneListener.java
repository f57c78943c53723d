/*
 * Opens the phone-or-email entry screen in phone mode on click, with the same flags and request
 * code as the email button.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.util.ActivityAddPhoneOrEmail;
import vh.frl.checman.activity.util.ActivityUtilAddEmployees;

public class AddPhoneListener implements View.OnClickListener {
	final ActivityUtilAddEmployees activity;
	
	public AddPhoneListener(ActivityUtilAddEmployees activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity.getApplicationContext(), ActivityAddPhoneOrEmail.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // MODE 1 selects phone entry; AddEmailListener sends MODE 2 with the same request code
        // 5432, so this extra is what tells the two apart.
        intent.putExtra("MODE", 1);
        this.activity.startActivityForResult(intent, 5432);
	}
}
