/*
 * Lets the user pick working days from a seven-row ListView and shows the picked day names as a
 * comma-separated line. Days already chosen arrive as a list of CodeMessage under the
 * "WORKING_DAYS" extra and are matched to rows by code, which sets the ListView's checked
 * positions. The day text is built from those checked positions, not from selectedDays.
 * updateDaysText rebuilds the line and, after the first pass, enables or disables the confirm
 * button. Static accessors expose the list view, the options and selectedDays to code outside the
 * class. The remaining lifecycle overrides only log.
 */
package vh.frl.checman.activity.util;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import app.core.CodeMessage;
import app.core.HeaderLayout;
import app.core.WorkingDayBackListener;
import app.core.WorkingDayConfirmListener;
import app.core.WorkingDayItemClickListener;
import app.core.WorkingDayListAdapter;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityWorkingDayPicker extends ActivitySuperCM
{
	/**
	 * The initial selection from the caller; onCreate never leaves it null, and setSelectedDays
	 * can replace it.
	 */
	private ArrayList<CodeMessage> selectedDays;
	
	private WorkingDayListAdapter dayAdapter;

	// comma separated days
	private TextView daysTextView;

	private ListView listView;
	
	private HeaderLayout headerButtonGroup;

	private ArrayList<CodeMessage> dayOptions;

	private View.OnClickListener confirmClickListener = new WorkingDayConfirmListener(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new WorkingDayItemClickListener(this);
	
	public static ListView getListView(ActivityWorkingDayPicker instance){
		return instance.listView;
	}
	
	public static ArrayList getDayOptions(ActivityWorkingDayPicker instance){
		return instance.dayOptions;
	}
	
	public static void setSelectedDays(ActivityWorkingDayPicker instance, ArrayList days){
		instance.selectedDays = days;
	}
	public static ArrayList getSelectedDays(ActivityWorkingDayPicker instance){
		return instance.selectedDays;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) // SLIDING UP ANIMATION
	{
		super.onCreate(savedInstanceState);
		this.overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
		setContentView(R.layout.activity_workingday_picker);
		
		try{
			// A missing extra gives null and a value of another type throws in the cast; both
			// cases end with an empty list.
			selectedDays = (ArrayList<CodeMessage>)getIntent().getSerializableExtra("WORKING_DAYS");
			if(selectedDays == null) {
				selectedDays = new ArrayList<CodeMessage>();
			}
		}catch(Exception e){
			selectedDays = new ArrayList<CodeMessage>();
			e.printStackTrace();
		}

		// Init header
		headerButtonGroup = (HeaderLayout) this.findViewById(R.id.activityWorkingdayPicker_WriteHeaderButtonGroup);
		headerButtonGroup.setLeftButtonOnClickListener(new WorkingDayBackListener(this));

		// The text view which shows selected days
		daysTextView = (TextView) findViewById(R.id.activityWorkingdayPicker_TextView_days);
		
		listView = (ListView) findViewById(R.id.activityWorkingdayPicker_ListView);
		listView.setDivider(null);
	
		listView.setOnItemClickListener(itemClickListener);

		// Day codes are bit flags, Sunday first
		dayOptions = new ArrayList<CodeMessage>();
		// Codes double from day to day, Sunday 1 to Saturday 64, so a set of days can be summed
		// into one int, e.g. Monday and Friday give 2 + 32 = 34. Each option's index in this list
		// is its row position in the ListView.
		dayOptions.add(new CodeMessage(1, getResources().getString(R.string.sunday)));
		dayOptions.add(new CodeMessage(2, getResources().getString(R.string.monday)));
		dayOptions.add(new CodeMessage(4, getResources().getString(R.string.tuesday)));
		dayOptions.add(new CodeMessage(8, getResources().getString(R.string.wednesday)));
		dayOptions.add(new CodeMessage(16, getResources().getString(R.string.thursday)));
		dayOptions.add(new CodeMessage(32, getResources().getString(R.string.friday)));
		dayOptions.add(new CodeMessage(64, getResources().getString(R.string.saturday)));

		dayAdapter = new WorkingDayListAdapter(this, dayOptions);

		// Binding
		listView.setAdapter(dayAdapter);
		
		if(selectedDays != null && selectedDays.size() > 0) {
			for (int i = 0; i < dayOptions.size(); i++) {
				for(CodeMessage code: selectedDays) {
					// Rows are matched by code only, so message text in the incoming list is
					// ignored; a duplicate code just checks the same row again.
					if(dayOptions.get(i).code == code.code) {
						listView.setItemChecked(i, true);
					}
				} // End of selectedDays for loop
			} // End of dayOptions for loop
			
		}
		// Passing true fills the text for the incoming selection but leaves the confirm button as
		// it is.
		updateDaysText(true);
	}
	
	public static void invokeUpdateDaysText(ActivityWorkingDayPicker instance, boolean init){
		instance.updateDaysText(init);
	}

	private void updateDaysText(boolean InitialTime)
	{
		int len = listView.getCount();
		StringBuilder builder = new StringBuilder();

		// Checked state is kept by position, and get(i) returns false for rows that were never
		// checked.
		SparseBooleanArray positions = listView.getCheckedItemPositions();
		for (int i = 0; i < len; i++) {
			if (positions.get(i)) {
				// A separator goes before every name except the first, so Monday and Friday
				// checked give "Monday, Friday" in row order, whatever order they were clicked in.
				if(builder.toString().length() > 0) {
					builder.append(", ");
				}
				builder.append(dayOptions.get(i).message);
			}
		}
		
		daysTextView.setText(builder);
		
		// The confirm button is left as it is on the first pass
		if(!InitialTime) {
			// After the first pass, an empty selection disables the button and any selection
			// enables it with confirmClickListener.
			if (builder.toString().length() > 0) {
				headerButtonGroup.rightButton.setTextBlue(headerButtonGroup.rightButton.getText(), confirmClickListener);
			}
			else {
				headerButtonGroup.rightButton.setTextDisabled(headerButtonGroup.rightButton.getText());
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		finish();
		overridePendingTransition(0, R.anim.push_down_out);
	}
	
	/*
	 * LIFE CYCLE LOGGING
	 */
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		Log.i(ActivityWorkingDayPicker.class.getSimpleName(), "onRestart()");
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		Log.i(ActivityWorkingDayPicker.class.getSimpleName(), "onStart()");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Log.i(ActivityWorkingDayPicker.class.getSimpleName(), "onResume()");
	}

	@Override
	public void onPause()
	{
		super.onPause();
		Log.i(ActivityWorkingDayPicker.class.getSimpleName(), "onPause()");
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		Log.i(ActivityWorkingDayPicker.class.getSimpleName(), "onStop()");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Log.i(ActivityWorkingDayPicker.class.getSimpleName(), "onDestroy()");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		
		Log.i(ActivityWorkingDayPicker.class.getSimpleName(), "onSaveInstanceState()");
		
		// Only a marker: selections are not saved here, and onRestoreInstanceState only logs the
		// value.
		outState.putString("state", "ALIVE");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		
		Log.i(ActivityWorkingDayPicker.class.getSimpleName(), "onRestoreInstaceState()");

		if (savedInstanceState != null) {
			Log.i(ActivityWorkingDayPicker.class.getSimpleName(), "state = " + savedInstanceState.getString("state"));
		}
	}
}
