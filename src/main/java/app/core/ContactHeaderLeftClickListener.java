/*
 * Sends the left header tap of the contact picker through normal back handling; this click sets no
 * result.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityContactList;

public class ContactHeaderLeftClickListener implements View.OnClickListener {
	final ActivityContactList activity;

	public ContactHeaderLeftClickListener(ActivityContactList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
