/*
 * Collects a list of phone numbers or email addresses, entered one at a time, for inviting people.
 * The "MODE" intent extra picks the input style. addPhoneNumber puts the field's text at the top
 * of the list, clears the field, resizes the list and enables the header's right button. The list
 * is saved to and restored from the instance-state bundle. The listener classes built with this
 * activity reach its private state only through the static accessors, for example triggerAdd to
 * add an entry.
 */
package vh.frl.checman.activity.util;

import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import app.core.NextClickListener;
import app.core.DeletableEditText;
import app.core.AddPhoneOrEmailClickListener;
import app.core.CustomTextButton;
import app.core.HeaderLeftClickListener;
import app.core.PhoneTextWatcher;
import app.core.AddPhoneOrEmailEditorListener;
import app.core.HeaderLayout;
import app.core.PhoneNumberListAdapter;
import app.core.ListViewUtils;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityAddPhoneOrEmail extends ActivitySuperCM {
	private HeaderLayout header;
	private DeletableEditText phoneInput;
	private CustomTextButton addButton;
	private RelativeLayout listBox;
	private ListView phoneListView;
	private PhoneNumberListAdapter phoneAdapter;
	private ArrayList<String> phoneNumbers;
	/**
	 * Holds INVITE_BY_TEXT_MESSAGE until onCreate reads the intent; getMode exposes it to the
	 * listener classes.
	 */
	private int mode = INVITE_BY_TEXT_MESSAGE;
	
	public static final int INVITE_BY_TEXT_MESSAGE = 1;
	public static final int INVITE_BY_EMAIL = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
		setContentView(R.layout.activity_join_add_employees_phone_number);
		// Prepare header layout
		try{
			// getIntExtra returns the given default when the extra is absent, so a missing "MODE"
			// means text-message mode.
			mode = getIntent().getIntExtra("MODE", INVITE_BY_TEXT_MESSAGE);
		} catch(Exception e){e.printStackTrace();}
		header = (HeaderLayout)findViewById(R.id.activityJoinAddEmployeesPhoneNumber_WriteHeaderButtonGroup);
		header.setLeftButtonOnClickListener(new HeaderLeftClickListener(this));
		// Fetch the phone number or email from the edit text
		PhoneTextWatcher watcher = new PhoneTextWatcher(this);
		phoneInput = (DeletableEditText)findViewById(R.id.activityJoinAddEmployeesPhoneNumber_EditTextDelete_ID);
		phoneInput.editText.addTextChangedListener(watcher);
		// Only text-message mode sets the phone input type and the formatting watcher. Email mode
		// changes just the hint, and any other mode value keeps the layout's own hint and input
		// type.
		if(mode == INVITE_BY_TEXT_MESSAGE){
			phoneInput.editText.setHint(R.string.hint_inputMobileNumber);
			phoneInput.editText.setInputType(InputType.TYPE_CLASS_PHONE);
			phoneInput.editText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		}
		else if(mode == INVITE_BY_EMAIL){
			phoneInput.editText.setHint(R.string.hint_emailAddress);
		}

		phoneInput.editText.setOnEditorActionListener(new AddPhoneOrEmailEditorListener(this));
		addButton = (CustomTextButton)findViewById(R.id.activityJoinAddEmployeesPhoneNumber_ButtonText_add);
		listBox = (RelativeLayout)findViewById(R.id.activityJoinAddEmployeesPhoneNumber_RelativeLayout_ListViewBox);
		phoneListView = (ListView)findViewById(R.id.activityJoinAddEmployeesPhoneNumber_ListView);
		phoneNumbers = new ArrayList<String>();
		phoneAdapter = new PhoneNumberListAdapter(this, this.phoneNumbers);
		phoneListView.setAdapter(phoneAdapter);
	}
	
	/**
	 * These static accessors let listener classes read private fields of a given activity without
	 * public getters.
	 */
	public static int getMode(ActivityAddPhoneOrEmail activity) {
		return activity.mode;
	}
	
	public static CustomTextButton getAddButton(ActivityAddPhoneOrEmail activity) {
		return activity.addButton;
	}

	/**
	 * Built in a field initializer, so it exists before onCreate runs; updateAddButton attaches it
	 * to the header button.
	 */
	private View.OnClickListener nextClickListener = new NextClickListener(this);
	
	/**
	 * Returns the same list the adapter displays, not a copy.
	 */
	public static ArrayList getPhoneNumbers(ActivityAddPhoneOrEmail activity){
		return activity.phoneNumbers;
		
	}
	
	private View.OnClickListener addClickListener = new AddPhoneOrEmailClickListener(this);
	
	public static View.OnClickListener getAddClickListener(ActivityAddPhoneOrEmail activity){
		return activity.addClickListener;
	}

	/**
	 * Entry point for the add click and editor-action listeners; the private add logic stays
	 * hidden.
	 */
	public static void triggerAdd(ActivityAddPhoneOrEmail activity) {
		activity.addPhoneNumber();
	}
	
	/**
	 * The text is not checked here, so an empty field adds an empty entry; any filtering has to
	 * happen before triggerAdd.
	 */
	private void addPhoneNumber() {
		// The list box is only revealed on the first add; after that it stays visible.
		if(listBox.getVisibility() == View.GONE){
			listBox.setVisibility(View.VISIBLE);
		}
		// Inserting at index 0 keeps the newest first: adding "A" then "B" gives ["B", "A"].
		phoneNumbers.add(0, phoneInput.editText.getText().toString());
		phoneAdapter.notifyDataSetChanged();
		// Clearing the field fires its text watchers again with an empty value.
		phoneInput.editText.setText("");
		// Make necessary update on the list box
		ListViewUtils.setListViewHeightBasedOnChildren(phoneListView);
		updateAddButton();
	}
	
	/**
	 * Updates the header's right button, not addButton: blue and wired to nextClickListener once
	 * at least one entry exists, otherwise disabled with its current text.
	 */
	private void updateAddButton(){
		if(hasPhoneNumbers()){
			header.rightButton.setTextBlue(header.rightButton.getText(), nextClickListener);
		}
		else{
			header.rightButton.setTextDisabled(header.rightButton.getText());
		}
	}
	
	private boolean hasPhoneNumbers(){
		if((phoneNumbers == null)||(phoneNumbers.size() <= 0)){
			return false;
		}
		return true;
	}
	
	/**
	 * finish() comes before overridePendingTransition so that the slide-down exit animation
	 * replaces the default one.
	 */
	@Override
	public void onBackPressed(){
		finish();
		overridePendingTransition(0, R.anim.push_down_out);		
	}
	
	/**
	 * These lifecycle overrides call super and only log the callback name.
	 */
	@Override
	protected void onRestart(){
		super.onRestart();
		Log.i("ActivityAddPhoneOrEmail", "onRestart()");
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		Log.i("ActivityAddPhoneOrEmail", "onStart()");
	}
	
	@Override
	public void onResume(){
		super.onResume();
		Log.i("ActivityAddPhoneOrEmail", "onResume()");
	}
	
	@Override
	public void onPause(){
		super.onPause();
		Log.i("ActivityAddPhoneOrEmail", "onPause()");
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		Log.i("ActivityAddPhoneOrEmail", "onStop()");
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		Log.i("ActivityAddPhoneOrEmail", "onDestroy()");
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		Log.i("ActivityAddPhoneOrEmail", "onSaveInstanceState()");
		// A fixed marker and the entered list are saved. onRestoreInstanceState logs the marker
		// back and restores the list.
		String testString = "ALIVE";
		outState.putString("state", testString);
		outState.putStringArrayList("phoneNumbers", phoneNumbers);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		Log.i("ActivityAddPhoneOrEmail", "onRestoreInstaceState()");
		// A missing or empty saved list leaves the screen as onCreate built it.
		if(savedInstanceState != null){
			String testString = savedInstanceState.getString("state");
			Log.i("ActivityAddPhoneOrEmail", "state = " + testString);
			ArrayList<String> saved = savedInstanceState.getStringArrayList("phoneNumbers");
			if(saved != null && !saved.isEmpty()){
				// Clearing first keeps entries from being duplicated if the list already holds
				// items.
				phoneNumbers.clear();
				phoneNumbers.addAll(saved);
				phoneAdapter.notifyDataSetChanged();
				// Shown directly because the restored list is known to be non-empty here.
				listBox.setVisibility(View.VISIBLE);
				ListViewUtils.setListViewHeightBasedOnChildren(phoneListView);
				updateAddButton();
			}
		}
	}
}
