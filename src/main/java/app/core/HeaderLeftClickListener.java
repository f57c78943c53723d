/*
 * Click handler that sends a tap on the left header button of the add phone or e-mail screen to
 * the activity's onBackPressed.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityAddPhoneOrEmail;

public class HeaderLeftClickListener implements View.OnClickListener {
	final ActivityAddPhoneOrEmail activity;

	public HeaderLeftClickListener(ActivityAddPhoneOrEmail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
