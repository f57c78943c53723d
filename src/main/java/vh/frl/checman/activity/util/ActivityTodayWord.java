package vh.frl.checman.activity.util;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AppLog;
import app.core.DeletableEditText;
import app.core.HeaderLayout;
import app.core.TodayWordBackListener;
import app.core.TodayWordConfirmListener;
import app.core.TodayWordTextWatcher;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

// Today's Word 오늘의 단어
public class ActivityTodayWord extends ActivitySuperCM
{
	/**
	 * Tag passed to AppLog for this screen's log lines.
	 */
	public final String TAG = "ActivityTodayWord";
	
	// TYPES
	// 1: WRITE or MODIFY (blue button at right side)
	// 2: READ ONLY (no button at right side)
	// 3: ASK REASON FOR EDITING TIME
	private int requestType = 1; // default to write type
	/**
	 * The date fields are filled only for type 3 requests. They stay 0 for other types or when the
	 * extra is missing.
	 */
	private int year = 0;
	private int month = 0;
	private int day = 0;
	
	private boolean isSending = false;
	
	private HeaderLayout headerButtonGroup;
	
	// The edit text box for entering today's word
	private DeletableEditText editTextDelete;
	
	/**
	 * This one listener instance is attached in onCreate and is passed again to setTextBlue, so
	 * the button always keeps the same handler.
	 */
	private View.OnClickListener confirmClickListener = new TodayWordConfirmListener(this);
	
	/**
	 * These static accessors let the listeners in app.core read private state. They take the
	 * activity as an argument.
	 */
	public static int getYear(ActivityTodayWord i) {
		return i.year;
	}
	public static int getMonth(ActivityTodayWord i) {
		return i.month;
	}
	public static int getDay(ActivityTodayWord i) {
		return i.day;
	}
	
	// Maximum length of the word
	private final int maxLength = 120;
	
	// The word the user typed
	private String todayWord = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) // SLIDING UP ANIMATION
	{
		super.onCreate(savedInstanceState);
		this.overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
		setContentView(R.layout.activity_today_word);
		
		// This local shadows the todayWord field. The field stays "" until hasTodayWord() runs.
		String todayWord = "";
		
		// HOW WOULD THIS PAGE BEHAVE?
		try {
			Intent intent = getIntent();
			// A missing TYPE extra falls back to 1, the write mode.
			requestType = intent.getIntExtra("TYPE", 1);
			if(requestType == 1 || requestType == 2) {
				// Without this null check, a missing extra would leave todayWord null and break
				// the length() call below.
				if(intent.getStringExtra("TODAY_WORD") != null) {
					todayWord = intent.getStringExtra("TODAY_WORD");
				}
			}
			else if(requestType == 3) {
				year = intent.getIntExtra("YEAR", 0);
				month = intent.getIntExtra("MONTH", 0);
				day = intent.getIntExtra("DAY", 0);
			}
		}catch(Exception e) {
			// If reading the intent fails, the screen still opens with an empty word.
			e.printStackTrace();
			todayWord = "";
		}
		
		AppLog.e(TAG, "todayWord:" + todayWord);

		// INIT HEADER BUTTON GROUP
		headerButtonGroup = (HeaderLayout) this.findViewById(R.id.activityTodayWord_WriteHeaderButtonGroup);
		headerButtonGroup.leftButton.setOnClickListener(new TodayWordBackListener(this));
		// The confirm listener is attached before any text exists. updateConfirmButton() later
		// switches the button between blue and disabled.
		headerButtonGroup.rightButton.setOnClickListener(confirmClickListener);

		// INIT THE EDIT TEXT BOX FOR INPUTTING TODAY'S WORD
		editTextDelete = (DeletableEditText) findViewById(R.id.activityTodayWord_EditTextDelete_todayWord);
		// Set gravity
		editTextDelete.editText.setGravity(Gravity.NO_GRAVITY);
		editTextDelete.editText.setSingleLine(false);
		// The length filter caps typed and pasted input at 120 characters. TextView.setText also
		// runs filters, so a longer given word is cut to 120 when shown.
		editTextDelete.editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
		// SET PADDING OF THE EDITTEXT
		int padding = getResources().getDimensionPixelSize(R.dimen.EditTextDelete_padding);
		editTextDelete.editText.setPadding(padding, padding, padding, padding);
		
		// Reset the layout
		int sideLength = getResources().getDimensionPixelSize(R.dimen.loginEditText_h);
		// The delete button is a square as tall as the login field. Bottom gravity keeps it at the
		// foot of the box as the multi-line text grows.
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(sideLength, sideLength);
		parms.gravity = Gravity.BOTTOM;
		editTextDelete.deleteButton.setLayoutParams(parms);
		
		// Show the given word in the edit text box
		editTextDelete.editText.setText(todayWord);
		
		// INIT THE CHECK TEXT WATCHER FOR THIS EDIT TEXT BOX
		TextView info = (TextView) findViewById(R.id.activityTodayWord_TextView_info);
		// The counter is set by hand because the watcher is added after setText and never sees the
		// initial text. For example, a 5-character word shows "5/120".
		info.setText(String.valueOf(editTextDelete.editText.getText().length()) + "/" + String.valueOf(maxLength)); // set info
		TodayWordTextWatcher textWatcher = new TodayWordTextWatcher(this, info);
		editTextDelete.editText.addTextChangedListener(textWatcher);

		// INFO TEXT BELOW EDITTEXT BOX
		TextView lable = (TextView) findViewById(R.id.activityTodayWord_TextView_lable);

		// WRITE OR MODIFY?
		if (requestType == 1) { // WRITE
			headerButtonGroup.titleText.setText(R.string.header_Message_of_today);
			lable.setText(R.string.title_input_today_word);
		}
		else if(requestType == 2) { // READ ONLY
			headerButtonGroup.titleText.setText(R.string.header_Message_of_today);
			// INVISIBLE, unlike GONE, keeps the button's space in the header layout.
			headerButtonGroup.rightButton.setVisibility(View.INVISIBLE); // No more button at the upper right corner
			
			TextView text = (TextView) findViewById(R.id.activityTodayWord_TextView_todayWord);
			text.setVisibility(View.VISIBLE);
			text.setText(todayWord);
		
			// Hide the editing views
			editTextDelete.setVisibility(View.GONE);
			info.setVisibility(View.GONE);
			lable.setVisibility(View.GONE);
		}
		else if (requestType == 3) { // ASK REASON FOR EDITING TIME
			headerButtonGroup.titleText.setText(R.string.header_askEditPermission);
			lable.setText(R.string.lable_reason_for_editing_time);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The soft keyboard is hidden each time the screen resumes, not only on first open.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	
	public static void invokeUpdateConfirmButton(ActivityTodayWord instance)
	{
		instance.updateConfirmButton();
	}

	/**
	 * Mark and set event listener of the rightButton if a word is entered, reset
	 * otherwise
	 */
	private void updateConfirmButton()
	{
		// hasTodayWord() also refreshes the todayWord field, so getTodayWord() returns the text as
		// of the last check.
		if (hasTodayWord()) {
			headerButtonGroup.rightButton.setTextBlue(headerButtonGroup.rightButton.getText(), confirmClickListener);
		}
		else {
			headerButtonGroup.rightButton.setTextDisabled(headerButtonGroup.rightButton.getText());
		}
	}
	
	public static String getTodayWord(ActivityTodayWord instance){
		return instance.todayWord;
	}
	
	/**
	 * True if there is something in the edit text, false otherwise
	 */
	private boolean hasTodayWord()
	{
		// Resetting first means an emptied box clears any earlier word.
		todayWord = "";
		if (editTextDelete != null && editTextDelete.editText.getText().toString().length() > 0) {
			todayWord = editTextDelete.editText.getText().toString();
			return true;
		}
		return false;
	}

	@Override
	public void onBackPressed()
	{
		finish();
		// This runs after finish() so that the slide-down exit animation replaces the default one.
		overridePendingTransition(0, R.anim.push_down_out);
	}
}
