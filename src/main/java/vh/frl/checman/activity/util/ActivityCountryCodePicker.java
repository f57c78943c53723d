/*
 * Lets the user pick a country from the list CountryList provides and filter it by typing. Each
 * text change upper-cases the trimmed query, cancels any unfinished CountrySearchTask and starts a
 * new one. In the background, the task collects countries whose English or Korean name matches and
 * sets inSearchMode. Back on the UI thread, it replaces countryAdapter with one built on the
 * matches or on the full list. The item click listener gets this activity and can read the current
 * adapter through getCountryAdapter.
 */
package vh.frl.checman.activity.util;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import app.core.StringMatchUtils;
import app.core.HeaderLayout;
import app.core.CountryCodeItemClickListener;
import app.core.CountryCodeBackClickListener;
import app.core.CountryCodeListAdapter;
import app.core.CountryList;
import app.core.LocalizedPair;
import app.core.AppLog;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityCountryCodePicker extends ActivitySuperCM implements TextWatcher {
	public HeaderLayout header;
	private ListView countryListView;
	private CountryCodeListAdapter countryAdapter;
	private EditText searchEditText;
	private String searchQuery;
	private Object searchLock = new Object();
	private ArrayList<LocalizedPair> countries;
	private ArrayList<LocalizedPair> filteredCountries;
	/**
	 * Written by CountrySearchTask.search, which runs in doInBackground, and read in showResults.
	 */
	boolean inSearchMode = false;
	private CountrySearchTask searchTask = null;
	
	/**
	 * showResults replaces the adapter after every search, so callers should fetch it at click
	 * time rather than keep an earlier one.
	 */
	public static CountryCodeListAdapter getCountryAdapter(ActivityCountryCodePicker activity) {
		return activity.countryAdapter;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
		setContentView(R.layout.activity_country_code_picker);
		
		// Prepare header
		header = (HeaderLayout)findViewById(R.id.activityCountryCodePicker_WriteHeaderButtonGroup);
		header.setLeftButtonOnClickListener(new CountryCodeBackClickListener(this));

		// Prepare list view
		countryListView = (ListView)findViewById(R.id.activityCountryCodePicker_ListView);
		countryListView.setDivider(null);

		// Prepare list
		filteredCountries = new ArrayList<LocalizedPair>();
		CountryList list = new CountryList(this);
		countries = list.countries;
		// Logs the list size through AppLog's error level.
		AppLog.e("ActivityCountryCodePicker", "contactList.size():" + countries.size());
		countryAdapter = new CountryCodeListAdapter(this, countries);
		countryListView.setAdapter(countryAdapter);
		countryListView.setOnItemClickListener(itemClickListener);
		
		searchEditText = (EditText)findViewById(R.id.activityCountryCodePicker_EditText);
		searchEditText.addTextChangedListener(this);
		// Focus is cleared and the soft keyboard hidden, so the picker opens showing the list
		// instead of the keyboard.
		searchEditText.clearFocus();
		
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEditText.getWindowToken(),0);
	}
	
	/**
	 * Field initializer, so the listener exists before onCreate attaches it to the list.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new CountryCodeItemClickListener(this);

	@Override
	public void afterTextChanged(Editable s) {
		// Same normalization as the search task expects: "  kor " becomes "KOR", and an all-space
		// query becomes empty.
		searchQuery = searchEditText.getText().toString().trim().toUpperCase();
		if ((searchTask != null) && (searchTask.getStatus() != AsyncTask.Status.FINISHED)) {
			try {
				// A cancelled AsyncTask skips onPostExecute, so a superseded search never replaces
				// the adapter.
				searchTask.cancel(true);
			} catch (Exception e) {
				Log.i("ActivityCountryCodePicker", "Fail to cancel running search task");
			}
		}
		searchTask = new CountrySearchTask();
		searchTask.execute(searchQuery);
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
		Log.i("ActivityCountryCodePicker", "onRestart()");
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		Log.i("ActivityCountryCodePicker", "onStart()");
	}
	
	@Override
	public void onResume(){
		super.onResume();
		Log.i("ActivityCountryCodePicker", "onResume()");
	}
	
	@Override
	public void onPause(){
		super.onPause();
		Log.i("ActivityCountryCodePicker", "onPause()");
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		Log.i("ActivityCountryCodePicker", "onStop()");
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		Log.i("ActivityCountryCodePicker", "onDestroy()");
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		Log.i("ActivityCountryCodePicker", "onSaveInstanceState()");
		String testString = "ALIVE";
		outState.putString("state", testString);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		Log.i("ActivityCountryCodePicker", "onRestoreInstaceState()");
		if(savedInstanceState != null){
			String testString = savedInstanceState.getString("state");
			Log.i("ActivityCountryCodePicker", "state = " + testString);
		}
	}
	
	class CountrySearchTask extends AsyncTask<String, Void, String> {
		/**
		 * One list per task, emptied at the start of each search.
		 */
		private ArrayList<LocalizedPair> results = new ArrayList<LocalizedPair>();
		@Override
		protected String doInBackground(String... params) {
			return search(params);
		}
		@Override
		protected void onPostExecute(String result) {
			showResults(result);
		}
		protected String search(String... params) {
			// Clear search result collection
			results.clear();
			String searchString = params[0];
			// An empty query sets search mode off and leaves results empty, so showResults shows
			// all countries.
			inSearchMode = searchString.length() > 0;
			if (inSearchMode) {
				for (LocalizedPair country : countries) {
					// A country is added once even when both its English and Korean names match,
					// because the two tests are joined with ||.
					if (StringMatchUtils.matches(country.english.toUpperCase(), searchString) ||
							StringMatchUtils.matches(country.korean.toUpperCase(), searchString)) {
						results.add(country);
					}
				}
				return null;
			}
			else return null;
		}
		protected void showResults(String query) {
			synchronized (searchLock) {
				// The old adapter is detached before the new one is set.
				countryListView.setAdapter(null);
				if (inSearchMode) {
					// filteredCountries now points at this task's own results list.
					filteredCountries = results;
					countryAdapter = new CountryCodeListAdapter(ActivityCountryCodePicker.this, filteredCountries);
					countryListView.setAdapter(countryAdapter);
				} 
				else {
					countryAdapter = new CountryCodeListAdapter(ActivityCountryCodePicker.this, countries);
					countryListView.setAdapter(countryAdapter);
				}
			}
		}
	}
}
