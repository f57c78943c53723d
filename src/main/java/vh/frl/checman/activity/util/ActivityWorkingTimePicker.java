/*
 * Edits a start time and an end time with two wheels, one for hours 0 to 23 and one for minutes 0
 * to 59. onCreate takes a mode and two TimeWheelState objects from the intent. Any state that is
 * missing or unreadable is replaced with hour 9 for start or 18 for end, and saved instance state
 * can then replace both together. Mode 1 shows the times on two buttons, and every other mode uses
 * two text views inside tappable boxes. editingEnd selects which state both wheels edit.
 * onHourChanged and onMinuteChanged write wheel indices into that state and refresh its display,
 * while setEditingEnd switches side and moves the wheels. The listener objects, each given this
 * activity, reach these and the views through the static accessors.
 */
package vh.frl.checman.activity.util;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.core.ArrayWheelAdapter;
import app.core.DateFormatter2;
import app.core.HeaderLayout;
import app.core.TimePickerBackClickListener;
import app.core.TimePickerConfirmListener;
import app.core.TimePickerHourScrollListener;
import app.core.TimePickerHourWheelListener;
import app.core.TimePickerHoursTabListener;
import app.core.TimePickerMinuteScrollListener;
import app.core.TimePickerMinuteScrollStateListener;
import app.core.TimePickerMinuteWheelListener;
import app.core.TimePickerMinutesAltTabListener;
import app.core.TimePickerMinutesTabListener;
import app.core.TimePickerScrollStateListener;
import app.core.TimePickerTabClickListener;
import app.core.TimeWheelState;
import app.core.WheelView;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityWorkingTimePicker extends ActivitySuperCM
{
	/**
	 * Value 1 selects the button layout and the first info box; any other value takes the box
	 * layout. Only 1, 2 and 3 set a header title. It is public, is not saved with the instance
	 * state, and is read again from the intent on every create.
	 */
	public int mode = 1;

	private HeaderLayout header;
	private TextView titleText;
	private Button startButton;
	private Button endButton;
	private TextView startText;
	private TextView leaveText;
	private TextView startLabel;
	private TextView leaveLabel;
	private LinearLayout startBox;
	private LinearLayout leaveBox;

	private WheelView hourWheel;
	/**
	 * Filled so that hourValues[i] == i, which is why onCreate can set hourIndex straight from
	 * hour.
	 */
	private Integer[] hourValues;
	private final int hoursPerDay = 24;

	private WheelView minuteWheel;
	/**
	 * Also filled with minuteValues[i] == i, so a minute index equals the minute it shows.
	 */
	private Integer[] minuteValues;
	private final int minutesPerHour = 60;

	/**
	 * Each holds an hour, a minute and their wheel indices; onCreate makes sure both are non-null
	 * before any widget uses them.
	 */
	private TimeWheelState startTime;
	private TimeWheelState endTime;
	private View.OnClickListener headerRightClickListener = new TimePickerConfirmListener(this);
	/**
	 * False while the wheels edit startTime and true while they edit endTime. It starts false, so
	 * the screen opens on the start time.
	 */
	private boolean editingEnd = false;

	// Static accessors used by the listener classes
	public static WheelView getMinuteWheel(ActivityWorkingTimePicker picker)
	{
		return picker.minuteWheel;
	}

	public static WheelView getHourWheel(ActivityWorkingTimePicker picker)
	{
		return picker.hourWheel;
	}

	public static TimeWheelState getStartTime(ActivityWorkingTimePicker picker)
	{
		return picker.startTime;
	}

	public static TimeWheelState getEndTime(ActivityWorkingTimePicker picker)
	{
		return picker.endTime;
	}

	public static Button getStartButton(ActivityWorkingTimePicker picker)
	{
		return picker.startButton;
	}

	public static Button getEndButton(ActivityWorkingTimePicker picker)
	{
		return picker.endButton;
	}

	public static TextView getStartText(ActivityWorkingTimePicker picker)
	{
		return picker.startText;
	}

	public static TextView getLeaveText(ActivityWorkingTimePicker picker)
	{
		return picker.leaveText;
	}

	public static TextView getStartLabel(ActivityWorkingTimePicker picker)
	{
		return picker.startLabel;
	}

	public static TextView getLeaveLabel(ActivityWorkingTimePicker picker)
	{
		return picker.leaveLabel;
	}

	public static LinearLayout getStartBox(ActivityWorkingTimePicker picker)
	{
		return picker.startBox;
	}

	public static LinearLayout getLeaveBox(ActivityWorkingTimePicker picker)
	{
		return picker.leaveBox;
	}

	public static void highlightConfirmButton(ActivityWorkingTimePicker picker)
	{
		picker.highlightConfirmButton();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
		setContentView(R.layout.activity_workingtime_picker);

		hourValues = new Integer[hoursPerDay];
		for (int x = 0; x < hoursPerDay; x++)
		{
			hourValues[x] = x;
		}
		minuteValues = new Integer[minutesPerHour];
		for (int x = 0; x < minutesPerHour; x++)
		{
			minuteValues[x] = x;
		}

		// Must be looked up before the intent is read, because every fallback below calls
		// highlightConfirmButton, which dereferences header.
		header = (HeaderLayout) findViewById(R.id.activityWorkingTimePicker_WriteHeaderButtonGroup);

		try
		{
			Intent caller = getIntent();
			this.mode = caller.getIntExtra("MODE", 1);
			try
			{
				// getExtras can return null when the intent has no extras; the exception that
				// follows lands in this catch, which applies the same default as a missing key.
				this.startTime = (TimeWheelState) caller.getExtras().getSerializable(TimeWheelState.startKey);
				if (this.startTime == null)
				{
					highlightConfirmButton();
					this.startTime = new TimeWheelState();
					// Only hour and hourIndex are set here; the minute fields keep whatever a new
					// TimeWheelState starts with.
					this.startTime.hour = 9;
					this.startTime.hourIndex = this.startTime.hour;
				}
			} catch (Exception e)
			{
				highlightConfirmButton();
				this.startTime = new TimeWheelState();
				this.startTime.hour = 9;
				this.startTime.hourIndex = this.startTime.hour;
			}
			try
			{
				this.endTime = (TimeWheelState) caller.getExtras().getSerializable(TimeWheelState.endKey);
				if (this.endTime == null)
				{
					highlightConfirmButton();
					this.endTime = new TimeWheelState();
					this.endTime.hour = 18;
					this.endTime.hourIndex = this.endTime.hour;
				}
			} catch (Exception e)
			{
				highlightConfirmButton();
				this.endTime = new TimeWheelState();
				this.endTime.hour = 18;
				this.endTime.hourIndex = this.endTime.hour;
			}

		} catch (Exception e)
		{
			// Reached only if getIntent or getIntExtra throws, because the inner catches absorb
			// failures in the two state reads; both times are reset together.
			highlightConfirmButton();
			this.startTime = new TimeWheelState();
			this.startTime.hour = 9;
			this.startTime.hourIndex = this.startTime.hour;
			this.endTime = new TimeWheelState();
			this.endTime.hour = 18;
			this.endTime.hourIndex = this.endTime.hour;
			highlightConfirmButton();
			e.printStackTrace();
		}

		// Times saved before a recreation take the place of the ones from the intent.
		if (savedInstanceState != null && savedInstanceState.getSerializable(TimeWheelState.startKey) != null
				&& savedInstanceState.getSerializable(TimeWheelState.endKey) != null)
		{
			// Reached only when both keys are present, so the two states are always replaced as a
			// pair, and the confirm button is highlighted as it is for the defaults.
			this.startTime = (TimeWheelState) savedInstanceState.getSerializable(TimeWheelState.startKey);
			this.endTime = (TimeWheelState) savedInstanceState.getSerializable(TimeWheelState.endKey);
			highlightConfirmButton();
		}

		// Mode 1 shows the first info box; every other mode shows the second one instead.
		if (this.mode == 1)
		{
			findViewById(R.id.activityWorkingTimePicker_LinearLayout_infoBox1).setVisibility(View.VISIBLE);
			findViewById(R.id.activityWorkingTimePicker_LinearLayout_infoBox2).setVisibility(View.GONE);
		} else
		{
			findViewById(R.id.activityWorkingTimePicker_LinearLayout_infoBox1).setVisibility(View.GONE);
			findViewById(R.id.activityWorkingTimePicker_LinearLayout_infoBox2).setVisibility(View.VISIBLE);
		}
		titleText = (TextView) findViewById(R.id.activityWorkingTimePicker_Text_title2);

		if (this.mode == 1)
		{
			// Modes 1 and 3 share a title string; only mode 2 also fills the secondary title text.
			header.titleText.setText(R.string.header_startDayEndDay);
		} else if (this.mode == 2)
		{
			header.titleText.setText(R.string.header_editAttendance);
			titleText.setText("x월xx일의 x요일 출퇴근 기록");
		} else if (this.mode == 3)
		{
			header.titleText.setText(R.string.header_startDayEndDay);
		}
		header.setLeftButtonOnClickListener(new TimePickerBackClickListener(this));
		header.setRightButtonOnClickListener(this.headerRightClickListener);

		this.hourWheel = (WheelView) findViewById(R.id.activityWorkingTimePicker_WheelView_hh);
		ArrayWheelAdapter hourAdapter = new ArrayWheelAdapter(this, this.hourValues);
		// One pixel size from the dimension resource is applied to both wheel adapters.
		int fontSize = getResources().getDimensionPixelSize(R.dimen.fontSize_WheelItem);
		hourAdapter.setTextSize(fontSize);
		this.hourWheel.setViewAdapter(hourAdapter);
		// Positioned from startTime because editingEnd is still false; the three listeners are
		// attached after this initial placement.
		this.hourWheel.setCurrentItem(getSelectedHour());
		this.hourWheel.addRangeListener(new TimePickerHourWheelListener(this));
		this.hourWheel.addItemListener(new TimePickerHourScrollListener(this));
		this.hourWheel.addLifecycleListener(new TimePickerScrollStateListener(this));

		this.minuteWheel = (WheelView) findViewById(R.id.activityWorkingTimePicker_WheelView_mm);
		ArrayWheelAdapter minuteAdapter = new ArrayWheelAdapter(this, this.minuteValues);
		minuteAdapter.setTextSize(fontSize);
		this.minuteWheel.setViewAdapter(minuteAdapter);
		this.minuteWheel.setCurrentItem(getSelectedMinute());
		this.minuteWheel.addRangeListener(new TimePickerMinuteWheelListener(this));
		this.minuteWheel.addItemListener(new TimePickerMinuteScrollListener(this));
		this.minuteWheel.addLifecycleListener(new TimePickerMinuteScrollStateListener(this));

		this.startButton = ((Button)findViewById(R.id.activityWorkingTimePicker_Button_start));
		this.endButton = ((Button)findViewById(R.id.activityWorkingTimePicker_Button_end));

		this.startText = ((TextView)findViewById(R.id.activityWorkingTimePicker_TextView_start));
		this.leaveText = ((TextView)findViewById(R.id.activityWorkingTimePicker_TextView_leave));
		this.startLabel = ((TextView)findViewById(R.id.activityWorkingTimePicker_TextView_startLable));
		this.leaveLabel = ((TextView)findViewById(R.id.activityWorkingTimePicker_TextView_leaveLable));

		this.startBox = ((LinearLayout)findViewById(R.id.activityWorkingTimePicker_LinearLayout_startBox));
		this.leaveBox = ((LinearLayout)findViewById(R.id.activityWorkingTimePicker_LinearLayout_leaveBox));

		// The mode decides which widgets show the times and which get tab listeners. onHourChanged
		// and onMinuteChanged repeat the same mode test so that they update these same widgets.
		if (this.mode == 1)
		{
			this.startButton.setOnClickListener(new TimePickerTabClickListener(this));
			this.endButton.setOnClickListener(new TimePickerHoursTabListener(this));
			this.startButton.setText(formatTime(this.startTime.hour, this.startTime.minute));
			this.endButton.setText(formatTime(this.endTime.hour, this.endTime.minute));
		} else
		{
			this.startBox.setOnClickListener(new TimePickerMinutesTabListener(this));
			this.leaveBox.setOnClickListener(new TimePickerMinutesAltTabListener(this));
			this.startText.setText(formatTime(this.startTime.hour, this.startTime.minute));
			this.leaveText.setText(formatTime(this.endTime.hour, this.endTime.minute));
		}
	}

	public static void setEditingEnd(ActivityWorkingTimePicker picker, boolean isEnd) {
		picker.setEditingEnd(isEnd);
	}

	/**
	 * Switches the state the wheels edit and turns both wheels to that state's stored indices.
	 * Example: with endTime.hourIndex 18 and minuteIndex 30, passing true moves the hour wheel to
	 * item 18 and the minute wheel to item 30.
	 */
	private void setEditingEnd(boolean isEnd) {
		this.editingEnd = isEnd;
		this.hourWheel.setCurrentItem(getSelectedHour());
		this.minuteWheel.setCurrentItem(getSelectedMinute());
	}

	public static void onHourChanged(ActivityWorkingTimePicker picker, int index) {
		picker.onHourChanged(index);
	}

	/**
	 * The index must be 0 to 23, or the array lookup throws. Example: index 7 while editing start
	 * sets startTime.hourIndex and hour to 7. It then redraws the start button in mode 1, or
	 * startText otherwise, keeping the start minute.
	 */
	private void onHourChanged(int index) {
		if (!this.editingEnd) {
			this.startTime.hourIndex = index;
			this.startTime.hour = this.hourValues[index];
			if (this.mode == 1)
			{
				this.startButton.setText(formatTime(this.startTime.hour, this.startTime.minute));
			} else
			{
				this.startText.setText(formatTime(this.startTime.hour, this.startTime.minute));
			}
		} else {
			this.endTime.hourIndex = index;
			this.endTime.hour = this.hourValues[index];
			if (this.mode == 1)
			{
				this.endButton.setText(formatTime(this.endTime.hour, this.endTime.minute));
			} else
			{
				this.leaveText.setText(formatTime(this.endTime.hour, this.endTime.minute));
			}
		}
	}

	public static void onMinuteChanged(ActivityWorkingTimePicker picker, int index) {
		picker.onMinuteChanged(index);
	}

	/**
	 * Works like onHourChanged but with indices 0 to 59. Example: index 45 while editing end sets
	 * endTime.minute to 45 and redraws the end button or leaveText.
	 */
	private void onMinuteChanged(int index) {
		if (!this.editingEnd) {
			this.startTime.minuteIndex = index;
			this.startTime.minute = this.minuteValues[index];
			if (this.mode == 1)
			{
				this.startButton.setText(formatTime(this.startTime.hour, this.startTime.minute));
			} else
			{
				this.startText.setText(formatTime(this.startTime.hour, this.startTime.minute));
			}
		} else {
			this.endTime.minuteIndex = index;
			this.endTime.minute = this.minuteValues[index];
			if (this.mode == 1)
			{
				this.endButton.setText(formatTime(this.endTime.hour, this.endTime.minute));
			} else
			{
				this.leaveText.setText(formatTime(this.endTime.hour, this.endTime.minute));
			}
		}
	}

	/**
	 * Starts from a Calendar for the current moment in the default time zone and overwrites only
	 * hour and minute. The Date built from it goes to DateFormatter2.formatTime with true. The
	 * date, seconds and milliseconds still come from now, so 18 and 5 give today at 18:05 plus the
	 * current seconds.
	 */
	private String formatTime(int hh, int mm) {
		TimeZone tz = TimeZone.getDefault();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(tz);
		calendar.set(Calendar.HOUR_OF_DAY, hh);
		calendar.set(Calendar.MINUTE, mm);
		Date date = new Date();
		date.setTime(calendar.getTimeInMillis());
		return DateFormatter2.formatTime(this, date, true);
	}

	/**
	 * Returns a wheel index, not an hour; the two coincide because hourValues[i] == i.
	 */
	private int getSelectedHour() {
		if (!this.editingEnd) {
			return this.startTime.hourIndex;
		}
		return this.endTime.hourIndex;
	}

	private int getSelectedMinute() {
		if (!this.editingEnd) {
			return this.startTime.minuteIndex;
		}
		return this.endTime.minuteIndex;
	}

	private void highlightConfirmButton()
	{
		// Hands the button its own current text together with the confirm listener; onCreate calls
		// this each time it substitutes a default or a saved state.
		header.rightButton.setTextBlue(header.rightButton.getText(), headerRightClickListener);
	}

	@Override
	public void onBackPressed()
	{
		// finish is called first and the exit animation is overridden after it, reversing the
		// push_up_in used on create.
		finish();
		overridePendingTransition(0, R.anim.push_down_out);
	}

	/**
	 * Each lifecycle override below only calls through to the superclass and logs the callback
	 * name.
	 */
	@Override
	protected void onRestart()
	{
		super.onRestart();
		Log.i("ActivityWorkingTimePicker", "onRestart()");
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		Log.i("ActivityWorkingTimePicker", "onStart()");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Log.i("ActivityWorkingTimePicker", "onResume()");
	}

	@Override
	public void onPause()
	{
		super.onPause();
		Log.i("ActivityWorkingTimePicker", "onPause()");
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		Log.i("ActivityWorkingTimePicker", "onStop()");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Log.i("ActivityWorkingTimePicker", "onDestroy()");
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		Log.i("ActivityWorkingTimePicker", "onSaveInstanceState()");
		// The marker is only logged on restore. The times are read back in onCreate.
		savedInstanceState.putString("state", "ALIVE");
		// These use the same keys as the intent extras; the restore branch in onCreate uses them
		// only when both keys are present.
		savedInstanceState.putSerializable(TimeWheelState.startKey, this.startTime);
		savedInstanceState.putSerializable(TimeWheelState.endKey, this.endTime);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		Log.i("ActivityWorkingTimePicker", "onRestoreInstaceState()");
		if (savedInstanceState != null)
		{
			Log.i("ActivityWorkingTimePicker", "state = " + savedInstanceState.getString("state"));
		}
	}
}
