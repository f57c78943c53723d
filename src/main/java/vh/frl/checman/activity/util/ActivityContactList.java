/*
 * Shows the contacts returned by ContactLoader and filters them as the user types. Each text
 * change normalizes the query, cancels any unfinished ContactSearchTask and starts a new one. In
 * the background, the task collects contacts whose upper-cased display name matches through
 * StringMatchUtils. On the UI thread it then publishes filteredContacts and inSearchMode and swaps
 * in a new adapter: filtered while searching, the full list otherwise. Static getters expose the
 * list view, both lists and the header listener to the listener classes.
 */
package vh.frl.checman.activity.util;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import app.core.StringMatchUtils;
import app.core.ContactListView;
import app.core.HeaderLayout;
import app.core.ContactHeaderClickListener;
import app.core.ContactHeaderLeftClickListener;
import app.core.ContactListItemClickListener;
import app.core.ContactListAdapter;
import app.core.Contact;
import app.core.ContactLoader;
import app.core.DisplayItem;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityContactList extends ActivitySuperCM implements TextWatcher {
	public HeaderLayout header;
	private ContactListView contactListView;
	private EditText searchEditText;
	private String searchQuery;
	/**
	 * Used only by showResults, around the adapter swap.
	 */
	private Object searchLock = new Object();
	private List<DisplayItem> contacts;
	private List<DisplayItem> filteredContacts;
	/**
	 * Written only in onPostExecute, which runs on the main thread.
	 */
	public boolean inSearchMode = false;
	/**
	 * Only the most recent task is tracked; each text change replaces it.
	 */
	private ContactSearchTask contactSearchTask = null;
	
	public static ContactListView getContactListView(ActivityContactList activity) {
		return activity.contactListView;
	}

	public static List getContacts(ActivityContactList activity) {
		return activity.contacts;
	}

	public static List getFilteredContacts(ActivityContactList activity) {
		return activity.filteredContacts;
	}

	public static View.OnClickListener getHeaderClickListener(ActivityContactList activity) {
		return activity.headerClickListener;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
		setContentView(R.layout.activity_contact);
		
		// Prepare header
		header = (HeaderLayout)findViewById(R.id.activityContact_WriteHeaderButtonGroup);
		header.setLeftButtonOnClickListener(new ContactHeaderLeftClickListener(this));

	    // Starts empty and is later replaced by each finished task's list rather than filled in
	    // place.
	    filteredContacts = new ArrayList<DisplayItem>();
	    // Loaded once; every search iterates this same list.
	    contacts = ContactLoader.getContacts(this);
		ContactListAdapter arrayAdapter = new ContactListAdapter(
				this,
				R.layout.adapter_contact_item,
				contacts);
		contactListView = (ContactListView)findViewById(R.id.listview);
		contactListView.setFastScrollEnabled(true);
		contactListView.setAdapter(arrayAdapter);
		contactListView.setDivider(null);
		contactListView.setOnItemClickListener(new ContactListItemClickListener(this));
		
		searchEditText = (EditText)findViewById(R.id.input_search_query);
		searchEditText.addTextChangedListener(this);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Fetch the query in the search text field
		searchQuery = searchEditText.getText().toString().trim().toUpperCase();
		// Update the list view accordingly
		if ((contactSearchTask != null) && (contactSearchTask.getStatus() != AsyncTask.Status.FINISHED)) {
			try {
				contactSearchTask.cancel(true);
			} catch (Exception e) {
				Log.i("ActivityContactList", "Fail to cancel running search task");
			}
		}
		contactSearchTask = new ContactSearchTask();
		// execute must be called on the main thread, which is where text watchers are called.
		contactSearchTask.execute(searchQuery);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
	
	@Override
	public void onBackPressed(){
		finish();
		overridePendingTransition(0, R.anim.push_down_out);
	}

	@Override
	protected void onRestart(){
		super.onRestart();
		Log.i("ActivityContactList", "onRestart()");
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		Log.i("ActivityContactList", "onStart()");
	}
	
	@Override
	public void onResume(){
		super.onResume();
		Log.i("ActivityContactList", "onResume()");
	}
	
	@Override
	public void onPause(){
		super.onPause();
		Log.i("ActivityContactList", "onPause()");
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		Log.i("ActivityContactList", "onStop()");
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		Log.i("ActivityContactList", "onDestroy()");
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		Log.i("ActivityContactList", "onSaveInstanceState()");
		String testString = "ALIVE";
		outState.putString("state", testString);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		Log.i("ActivityContactList", "onRestoreInstaceState()");
		if(savedInstanceState != null){
			String testString = savedInstanceState.getString("state");
			Log.i("ActivityContactList", "state = " + testString);
		}
	}
	
	private View.OnClickListener headerClickListener = new ContactHeaderClickListener(this);
	
	class ContactSearchTask extends AsyncTask<String, Void, String> {
		/**
		 * Replaced with a fresh list at the start of each search, so an earlier result list is
		 * never changed afterwards.
		 */
		private List<DisplayItem> found = new ArrayList<DisplayItem>();
		private boolean searching = false;
		@Override
		protected String doInBackground(String... params) {
			return search(params);
		}
		@Override
		protected void onPostExecute(String result) {
			// onPostExecute runs on the main thread, so the activity's list and flag are only
			// assigned there.
			filteredContacts = found;
			inSearchMode = searching;
			showResults(result);
		}
		/**
		 * Every item in contacts must be a Contact, or the cast throws. The method always returns
		 * null; results travel through found and searching.
		 */
		protected String search(String... params) {
			// Start a new search result collection
			found = new ArrayList<DisplayItem>();
			String searchString = params[0];
			// An empty query leaves found empty and searching false, which makes showResults
			// restore the full list.
			searching = searchString.length() > 0;
			if (searching) {
				for (DisplayItem contact : contacts) {
					// The name is upper-cased to compare with the already upper-cased query, so
					// "Kim Lee" is tested as "KIM LEE".
					if (StringMatchUtils.matches(((Contact) contact).getDisplayName().toUpperCase(), searchString)) {
						found.add(contact);
					}
				}
				return null;
			}
			else return null;
		}
		/**
		 * Builds a new adapter every time instead of notifying the old one. The search-mode flag
		 * is set on both the adapter and the list view.
		 */
		protected void showResults(String query) {
			synchronized (searchLock) {				
				if (inSearchMode) {
					ContactListAdapter arrayAdapter = new ContactListAdapter(
							ActivityContactList.this,
							R.layout.adapter_contact_item,
							filteredContacts);
					arrayAdapter.setSearchMode(true);
					contactListView.setInSearchMode(true);
					contactListView.setAdapter(arrayAdapter);
				} 
				else {
					ContactListAdapter arrayAdapter = new ContactListAdapter(
							ActivityContactList.this,
							R.layout.adapter_contact_item,
							contacts);
					arrayAdapter.setSearchMode(false);
					contactListView.setInSearchMode(false);
					contactListView.setAdapter(arrayAdapter);
				}
			}
		}
	}
}
