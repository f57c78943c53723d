package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.util.ActivityAddPhoneOrEmail;

public class NextClickListener implements View.OnClickListener {
	final ActivityAddPhoneOrEmail activity;

	public NextClickListener(ActivityAddPhoneOrEmail activity) {
		this.activity = activity;
	}

	/**
	 * Returns the typed entries as "EMPLOYEE_INFO", with the screen's "MODE" so the caller knows
	 * whether they are phone numbers or e-mails.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("MODE", ActivityAddPhoneOrEmail.getMode(activity));
		intent.putExtra("EMPLOYEE_INFO", ActivityAddPhoneOrEmail.getPhoneNumbers(activity));
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
