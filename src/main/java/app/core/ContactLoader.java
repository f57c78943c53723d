/*
 * Builds a flat list of Contact entries from the device contacts provider. One query lists
 * contacts in a group-then-name order, and for each contact two more queries fetch its phone
 * numbers and emails. Each number becomes a type 0 Contact and each email a type 1 Contact, all
 * sharing the contact's display name, so a contact with two numbers and one email yields three
 * entries and a contact with neither yields none.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactLoader {

	public static List<DisplayItem> getContacts(Context context) {
		return queryContacts(context);
	}

	public static List<DisplayItem> queryContacts(Context context) {
		List<DisplayItem> contactList = new ArrayList<DisplayItem>();

		ContentResolver contentResolver = context.getContentResolver();

		String Lang = Locale.getDefault().getDisplayLanguage();

		int hanOrder = 1;
		int engOrder = 2;

		// Under a Korean default display language, Hangul names sort before Latin ones; otherwise
		// Latin names come first. Names starting with anything else fall into group 3 and go last
		// in both cases.
		if (Lang.equals(Locale.KOREAN.getDisplayLanguage())) {
			hanOrder = 1;
			engOrder = 2;
		} else {
			hanOrder = 2;
			engOrder = 1;
		}

		// The first character is compared as string ranges to pick a group. Within a group,
		// rows sort by localized name.
		String query = 
				" (CASE WHEN substr(display_name, 1, 1) BETWEEN '\u3131' AND '\uD7A3' THEN " 
				+ hanOrder
				+ " WHEN substr(display_name, 1, 1) BETWEEN 'A' AND 'Z' THEN "
				+ engOrder
				+ " WHEN substr(display_name, 1, 1) BETWEEN 'a' AND 'z' THEN "
				+ engOrder
				+ " ELSE 3 " + " END), "
				+ " display_name COLLATE LOCALIZED ASC";

		// The CASE expression is passed as the sort order, with no projection or selection, so all
		// columns of every returned contact row come back.
		Cursor contactCursor = contentResolver.query(
				ContactsContract.Contacts.CONTENT_URI, null, null, null, query);

		int idColumnIndex = contactCursor
				.getColumnIndex(ContactsContract.Contacts._ID);

		for (contactCursor.moveToFirst(); !contactCursor.isAfterLast(); contactCursor
				.moveToNext()) {

			String id = contactCursor.getString(idColumnIndex);
			String name = contactCursor
					.getString(contactCursor
							.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

			// Numbers
			Cursor phoneCursor = contentResolver.query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
					new String[] { id }, null);

			// For a contact with no phone rows, moveToFirst leaves the cursor after the last row
			// and the loop body never runs; the email loop below behaves the same way.
			phoneCursor.moveToFirst();

			while (phoneCursor.isAfterLast() == false) {

				String number = phoneCursor
						.getString(phoneCursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

				// Rows keep the contact cursor's order, so all entries of one contact stay
				// adjacent, with numbers first and then emails.
				contactList.add(new Contact(0, name, number));

				phoneCursor.moveToNext();
			}

			phoneCursor.close();

			// Emails
			Cursor emailCursor = contentResolver.query(
					ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
					new String[] { id }, null);

			emailCursor.moveToFirst();

			while (emailCursor.isAfterLast() == false) {
				String email = emailCursor
						.getString(emailCursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));

				contactList.add(new Contact(1, name, email));

				emailCursor.moveToNext();
			}
			emailCursor.close();
		}
		contactCursor.close();

		return contactList;

	}
}
