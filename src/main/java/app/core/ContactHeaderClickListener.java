/*
 * Confirms the contact picker: collects the checked contacts and hands them back to the calling
 * screen as its result before finishing.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import vh.frl.checman.activity.util.ActivityContactList;

public class ContactHeaderClickListener implements View.OnClickListener {
	final ActivityContactList activity;

	public ContactHeaderClickListener(ActivityContactList activity) {
		this.activity = activity;
	}

	/**
	 * Returns the checked rows of the list on screen, filtered or full, as "USERS".
	 */
	@Override
	public void onClick(View v) {
		// Checked positions refer to whichever list is on screen, so the source must follow search
		// mode or other contacts would be returned.
		List<?> shown = activity.inSearchMode ? ActivityContactList.getFilteredContacts(activity) : ActivityContactList.getContacts(activity);
		SparseBooleanArray checked = ActivityContactList.getContactListView(activity).getCheckedItemPositions();
		ArrayList<Contact> users = new ArrayList<Contact>();
		for (int i = 0; i < shown.size(); i++) {
			// getCheckedItemPositions may return null, e.g. with no choice mode set; then no
			// contact is added and an empty list is returned.
			if (checked != null && checked.get(i)) {
				users.add((Contact) shown.get(i));
			}
		}
		Intent intent = new Intent();
		intent.putExtra("USERS", users);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
