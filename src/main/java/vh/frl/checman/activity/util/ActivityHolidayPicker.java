/*
 * Edits one holiday record received in the intent and returns it to the caller as an activity
 * result. onCreate reads the record and its list position, then builds the title field, the
 * every-year toggle and two wheels, and registers listener objects constructed with this activity;
 * the public static methods give code that holds a picker access to private fields and steps. The
 * month wheel leads to onMonthChanged, which rebuilds the day wheel for that month's length, and
 * the day wheel leads to onDayChanged. Both store their picks in the record's startDay (month) and
 * endDay (day) and refresh the button label. finishWithResult packs the record, the position and a
 * delete flag; the record and isNew also survive recreation through the saved-instance bundle.
 */
package vh.frl.checman.activity.util;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Calendar;
import java.util.Date;

import app.core.ArrayWheelAdapter;
import app.core.DateFormatter2;
import app.core.DeletableEditText;
import app.core.HolidayRecord;
import app.core.HeaderLayout;
import app.core.HolidayPickerBackClickListener;
import app.core.HolidayPickerClickListener;
import app.core.HolidayPickerDeleteClickListener;
import app.core.HolidayPickerHideKeyboardClickListener;
import app.core.HolidayPickerMonthSelectedListener;
import app.core.HolidayPickerMonthWheelListener;
import app.core.HolidayPickerPageListener;
import app.core.HolidayPickerScrollListener;
import app.core.HolidayPickerShowClickListener;
import app.core.HolidayPickerTitleWatcher;
import app.core.HolidayPickerToggleClickListener;
import app.core.HolidayPickerYearSelectedListener;
import app.core.HolidayPickerYearWheelListener;
import app.core.SpanColorizer;
import app.core.WheelView;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

/**
 * 휴일 관리 진입 액티비티입니다.
 * 휴일 추가 및 수정을 담당합니다.
 * Intent로 {@link HolidayRecord} 객체를 받아 처리합니다.
 */

public class ActivityHolidayPicker extends ActivitySuperCM {
	
    private HeaderLayout header;
    private DeletableEditText titleEdit;
	
    private RelativeLayout closeBox;
    private RelativeLayout everyYearBox;
    private ImageView everyYearOnImage;
    private ImageView everyYearOffImage;

    private LinearLayout contentLayout;
    private Button holidayButton;
    
    /**
     * Record being edited; onMonthChanged stores the 1-based month in startDay and onDayChanged
     * stores the 1-based day in endDay.
     */
    private HolidayRecord holiday;
    private int position;           // data's index from the where the request came.
    
    private WheelView monthWheel;
    private WheelView dayWheel;
    /**
     * Values shown on the wheels, 1-based, so wheel index i always holds value i+1.
     */
    private Integer[] monthValues;
    private Integer[] dayValues;
    private final int monthCount = 12;
    /**
     * Length of the selected month; the initial 60 is replaced when onCreate calls onMonthChanged,
     * before the day wheel gets an adapter.
     */
    private int dayCount = 60;

    /**
     * True when no record came with the intent and a fresh HolidayRecord is being filled in; it is
     * saved and restored across recreation.
     */
    private boolean isNew = false;

    /**
     * These static accessors let code holding a picker, such as the listeners built in onCreate,
     * read private views and the record.
     */
    public static HolidayRecord getHoliday(ActivityHolidayPicker picker) {
        return picker.holiday;
    }

    public static WheelView getDayWheel(ActivityHolidayPicker picker) {
        return picker.dayWheel;
    }

    public static WheelView getMonthWheel(ActivityHolidayPicker picker) {
        return picker.monthWheel;
    }

    public static LinearLayout getContentLayout(ActivityHolidayPicker picker) {
        return picker.contentLayout;
    }

    public static ImageView getEveryYearOnImage(ActivityHolidayPicker picker) {
        return picker.everyYearOnImage;
    }

    public static ImageView getEveryYearOffImage(ActivityHolidayPicker picker) {
        return picker.everyYearOffImage;
    }

    public static DeletableEditText getTitleEdit(ActivityHolidayPicker picker) {
        return picker.titleEdit;
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 이 페이지의 애니메이션 전환입니다.
        overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
        //애니메이션 전환 끝.
        setContentView(R.layout.activity_holiday_picker);
        
        try{
        	Intent intent = getIntent();
        	
        	// -1 when the caller sent no position, which later makes the button show the
        	// not-yet-set text.
        	position = intent.getIntExtra("DATA_POSITION", -1);
        	// getExtras() returns null for an intent without extras; the resulting exception goes
        	// to the catch below, which starts a new record.
        	holiday = (HolidayRecord)intent.getExtras().getSerializable(HolidayRecord.holidayTag);
        	if(holiday == null) {
        		holiday = new HolidayRecord();
        		isNew = true;
        	}
        } catch(Exception e) {
        	holiday = new HolidayRecord();
        	isNew = true;
        		
        	e.printStackTrace();
        }
        // The holiday saved before a recreation takes the place of the one from the intent.
        if (savedInstanceState != null && savedInstanceState.getSerializable(HolidayRecord.holidayTag) != null) {
        	holiday = (HolidayRecord) savedInstanceState.getSerializable(HolidayRecord.holidayTag);
        	isNew = savedInstanceState.getBoolean("IS_NEW", isNew);
        }
        
        // header section
        header = (HeaderLayout) findViewById(R.id.activityHolidayPicker_WriteHeaderButtonGroup);
		header.setLeftButtonOnClickListener(new HolidayPickerBackClickListener(this));
		header.setRightButtonOnClickListener(rightClickListener);
        
        // title section
		HolidayPickerTitleWatcher titleTextWatcher = new HolidayPickerTitleWatcher(this);
		
		closeBox = (RelativeLayout) findViewById(R.id.activityHolidayPicker_RelativeLayout_closeBox);
		closeBox.setOnClickListener(new HolidayPickerDeleteClickListener(this));
		
		// Ids of 0 or more mark a stored record, so the delete box is offered only for those.
		if(holiday.holidayId > -1)		// existing data
			closeBox.setVisibility(View.VISIBLE);
		else
			closeBox.setVisibility(View.GONE);
        
		//EditText
		titleEdit = (DeletableEditText) findViewById(R.id.activityHolidayPicker_EditTextDelete_title);
		// The watcher is attached after this prefill, so setting the initial title does not
		// trigger it.
		if (!SpanColorizer.isNullOrEmptyString(holiday.title)) {
			titleEdit.editText.setText(holiday.title);
			titleEdit.editText.setSelection(holiday.title.length());
		}
		titleEdit.editText.addTextChangedListener(titleTextWatcher);
        
		// holiday section
		contentLayout = (LinearLayout) findViewById(R.id.activityHolidayPicker_LinearLayout_content);
		everyYearBox = (RelativeLayout) findViewById(R.id.activityHolidayPicker_RelativeLayout_everyYearBox);
		everyYearOnImage = (ImageView) findViewById(R.id.activityHolidayPicker_ImageView_everyYearOn);
		everyYearOffImage = (ImageView) findViewById(R.id.activityHolidayPicker_ImageView_everyYearOff);

        everyYearBox.setOnClickListener(new HolidayPickerToggleClickListener(this));
        
        // A positive kind is overwritten with the current year, showing the off image and the date
        // section; any other value becomes 0, showing the on image and hiding the date section.
        // Because isConfirmable requires the date section to be shown, this branch decides whether
        // the confirm button can be enabled.
        if(holiday.kind > 0) {
        	holiday.kind = Calendar.getInstance().get(Calendar.YEAR);
        	everyYearOnImage.setVisibility(View.GONE);
        	everyYearOffImage.setVisibility(View.VISIBLE);
        	contentLayout.setVisibility(View.VISIBLE);
        } else {
        	holiday.kind = 0;
        	everyYearOnImage.setVisibility(View.VISIBLE);
        	everyYearOffImage.setVisibility(View.GONE);
        	contentLayout.setVisibility(View.GONE);
        }
        
        // set click listener on root
        findViewById(R.id.activityHolidayPicker_LinearLayout_root).setOnClickListener(new HolidayPickerHideKeyboardClickListener(this));
        
        // month and day picker section. 월과 일을 선택하는 휠 피커 영역입니다.
  		holidayButton = (Button) findViewById(R.id.activityHolidayPicker_Button_holiday);
  		holidayButton.setOnClickListener(new HolidayPickerShowClickListener(this));
  		
  		// Months 1..12 at wheel indices 0..11, which match Calendar.MONTH's 0-based months.
  		monthValues = new Integer[monthCount];       
        for (int i = 0; i < monthCount; i++) {           
        	monthValues[i] = i+1;       
        }
        
        monthWheel = (WheelView)findViewById(R.id.activityHolidayPicker_WheelView_month);
        ArrayWheelAdapter<Integer> numericWheelAdapter = new ArrayWheelAdapter<Integer>(this, monthValues);
        numericWheelAdapter.setTextSize(getResources().getDimensionPixelSize(R.dimen.fontSize_WheelItem));
        monthWheel.setViewAdapter(numericWheelAdapter);
        // A startDay of 0 (unset) starts the wheel at index 0, January.
        monthWheel.setCurrentItem(getMonthIndex());
        monthWheel.addRangeListener(new HolidayPickerYearWheelListener(this));
        monthWheel.addItemListener(new HolidayPickerMonthWheelListener(this));
        monthWheel.addLifecycleListener(new HolidayPickerPageListener(this));
        
        
        dayWheel = (WheelView)findViewById(R.id.activityHolidayPicker_WheelView_day);
        // Fills and positions the day wheel before its listeners are added below, and writes the
        // month and a valid day into the record.
        onMonthChanged(getMonthIndex());
        dayWheel.addRangeListener(new HolidayPickerYearSelectedListener(this));
        dayWheel.addItemListener(new HolidayPickerMonthSelectedListener(this));
        dayWheel.addLifecycleListener(new HolidayPickerScrollListener(this));
        
  		// holiday end section
		if(position < 0) {// data가 없는 경우입니다.
	        holidayButton.setText(R.string.not_yet_setting);
		}
    }

    public static void deliverResult(ActivityHolidayPicker picker, boolean delete) {
        picker.finishWithResult(delete);
    }
    
	/**
	 * Copies the current title into the record before packing it, so the returned record has the
	 * text as typed; the caller gets RESULT_OK with the record, its position and the delete flag.
	 */
	private void finishWithResult(boolean delete) {
		Intent intent = new Intent();
		
		holiday.title = titleEdit.editText.getText().toString();
		intent.putExtra(HolidayRecord.holidayTag, holiday);
		intent.putExtra("DATA_POSITION", position);
		intent.putExtra("DATA_DELETE", delete);
		
		setResult(RESULT_OK, intent);
		finish(); // 엑티비티 종료
		overridePendingTransition(0, R.anim.push_down_out); // 애니메이션 전환
	}

	/**
	 * Field initializers run during construction, so this listener already exists when onCreate
	 * attaches it to the header.
	 */
	private View.OnClickListener rightClickListener = new HolidayPickerClickListener(this);

	public static void refreshConfirmButton(ActivityHolidayPicker picker) {
		picker.updateConfirmButton();
	}
	
	/**
	 * Enables the header's right button with its listener while isConfirmable holds; otherwise it
	 * greys the button out and keeps the same text.
	 */
	private void updateConfirmButton() {
		if (isConfirmable())
			header.rightButton.setTextBlue(header.rightButton.getText(), rightClickListener);
		else
			header.rightButton.setTextDisabled(header.rightButton.getText());
	}
	
	/**
	 * Requires a non-empty title and a shown date section; isShown is also false when any ancestor
	 * is hidden.
	 */
	private boolean isConfirmable() {
		if(titleEdit.editText.getText().length() <= 0) //title
			return false;
		if(!contentLayout.isShown())
			return false;
		
		return true;
	}

	public static void changeMonth(ActivityHolidayPicker picker, int month) {
		picker.onMonthChanged(month);
	}
	
	/**
	 * Takes a 0-based month index. Example: index 1 in a non-leap year gives startDay 2 and
	 * dayCount 28. An endDay of 31 is clamped to 28, the day wheel gets values 1..28 and is set to
	 * index 27, and the label shows February 28 of the current year.
	 */
	private void onMonthChanged(int month) {
		
		holiday.startDay = monthValues[month];
		
		Calendar calendar = Calendar.getInstance();
		// 월을 바꿀 때 날짜가 다음 달로 넘어가지 않도록 1일로 맞춥니다.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, month); 
		// getActualMaximum uses the calendar's current year, so February gives 29 in a leap year.
		dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);			
		
		dayValues = new Integer[dayCount];
        for (int i = 0; i < dayCount; i++) {       
        	dayValues[i] = i+1;       
        }

        if(holiday.startDay == 0) holiday.startDay = 1;
        // Keeps the stored day inside the new month before it sets the wheel position and the
        // label.
        if(holiday.endDay >= dayCount) holiday.endDay = dayCount;
    	if(holiday.endDay == 0) holiday.endDay = 1;
        
        // The calendar now holds the picked month and day in the current year, for formatting the
        // label.
        calendar.set(Calendar.DAY_OF_MONTH, holiday.endDay);
        
        ArrayWheelAdapter<Integer> numericWheelAdapter = new ArrayWheelAdapter<Integer>(this, dayValues);
        numericWheelAdapter.setTextSize(getResources().getDimensionPixelSize(R.dimen.fontSize_WheelItem));
        dayWheel.setViewAdapter(numericWheelAdapter);
        dayWheel.setCurrentItem(getDayIndex());
		
		Date searchDate = new Date();
		searchDate.setTime(calendar.getTimeInMillis());
		
		holidayButton.setText(DateFormatter2.formatMonthDay(this, searchDate));
	}

	public static void changeDay(ActivityHolidayPicker picker, int day) {
		picker.onDayChanged(day);
	}
	
	/**
	 * Takes a 0-based day index; for example, index 14 stores endDay 15, and with startDay 3 the
	 * label shows March 15 of the current year.
	 */
	private void onDayChanged(int day) {
		holiday.endDay = dayValues[day];
		
		Calendar calendar = Calendar.getInstance();
	
    	calendar.set(Calendar.MONTH, holiday.startDay - 1);
        calendar.set(Calendar.DAY_OF_MONTH, holiday.endDay);

		Date searchDate = new Date();
		searchDate.setTime(calendar.getTimeInMillis());
		
		holidayButton.setText(DateFormatter2.formatMonthDay(this, searchDate));
	}

	public static int monthIndexOf(ActivityHolidayPicker picker) {
		return picker.getMonthIndex();
	}

	/**
	 * Converts the stored 1-based month to a wheel index; for example, startDay 3 gives 2, and 0
	 * gives 0.
	 */
	private int getMonthIndex() {
		if(holiday.startDay == 0) return 0;
		return holiday.startDay - 1;
	}
	
	/**
	 * Same conversion for the day: endDay 15 gives index 14, and 0 gives 0.
	 */
	private int getDayIndex() {
		if(holiday.endDay == 0) return 0;
		return holiday.endDay - 1;
	}

    @Override
    public void onBackPressed() {
    	// Finishes without setResult, so the caller receives RESULT_CANCELED and no record.
    	finish();
		overridePendingTransition(0, R.anim.push_down_out);
    }

    /* Activity life cycle debug code */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("ActivityHolidayPicker", "onRestart()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("ActivityHolidayPicker", "onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("ActivityHolidayPicker", "onResume()");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("ActivityHolidayPicker", "onPause()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("ActivityHolidayPicker", "onStop()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("ActivityHolidayPicker", "onDestroy()");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i("ActivityHolidayPicker", "onSaveInstanceState()");
        // Put key-value into Bundle to save state of activity
        outState.putString("state", "ALIVE");
        // onCreate reads these back and lets them replace what the intent supplied.
        outState.putSerializable(HolidayRecord.holidayTag, holiday);
        outState.putBoolean("IS_NEW", isNew);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.i("ActivityHolidayPicker", "onRestoreInstaceState()");
        // The "state" value is only logged; the record itself is restored in onCreate.
        if(savedInstanceState != null) {
            // Get value by key current state of activity and use
            String state = savedInstanceState.getString("state");
            Log.i("ActivityHolidayPicker", "state = " + state);
        }
    }
}
