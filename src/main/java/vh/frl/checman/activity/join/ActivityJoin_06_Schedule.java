/*
 * Collects a work schedule for the join flow: a start and end time and a list of working days,
 * each picked on another screen and returned through onActivityResult. Each accepted result
 * updates startTime, endTime or workingDays, then runs updateSubmitButton. That call runs
 * validateInput, which redraws both spinner texts, caches the values to save, and decides whether
 * the header's right button is blue or disabled. Code outside the class reaches the private state
 * through the static accessors and calls goNext. goNext writes either the chosen values or skip
 * markers into the shared RegistrationRequest session and opens the add-employees screen.
 */
package vh.frl.checman.activity.join;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.core.SpinnerField;
import app.core.ImageButtonIconText2;
import app.core.HeaderLayout;
import app.core.CodeMessage;
import app.core.TimeWheelState;
import app.core.RegistrationRequest;
import app.core.AppLog;
import app.core.ScheduleNextClickListener;
import app.core.ScheduleSkipClickListener;
import app.core.ScheduleBackClickListener;
import app.core.ScheduleTimeClickListener;
import app.core.ScheduleDaysClickListener;
import app.core.DateFormatter2;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityJoin_06_Schedule extends ActivitySuperCM {
	/**
	 * Log tag passed to AppLog in validateInput.
	 */
	public final String tag = "ActivityJoin_06_Schedule";

	private HeaderLayout headerButtons;

	/**
	 * Days returned by the days picker: each message is shown on the spinner and each code is
	 * added into workDayTotal. onCreate sets this to an empty list through clearWorkingDays.
	 */
	private ArrayList<CodeMessage> workingDays;
	/**
	 * Sum of the codes in workingDays, rebuilt from zero on each updateWorkDaysText; validateInput
	 * treats 0 or less as no days chosen.
	 */
	private int workDayTotal = 0;

	private SpinnerField timeSpinner;
	private SpinnerField dateSpinner;

	/**
	 * Set only from a picker result or the static setters. The time text leaves its --:--
	 * placeholder only when both start and end are non-null.
	 */
	private TimeWheelState startTime;
	private TimeWheelState endTime;

	/**
	 * Created with the field initializers, so the same instance is attached in onCreate and handed
	 * again to the header button whenever it is enabled.
	 */
	private View.OnClickListener submitListener = new ScheduleNextClickListener(this);
	private View.OnClickListener skipListener = new ScheduleSkipClickListener(this);

	/**
	 * Builds both times on today's date in the default time zone. One Calendar gets the start hour
	 * and minute and is formatted, then the same Calendar is reused for the end. For 9:00 to
	 * 18:30, the spinner text is the formatted 9:00, a line break, then the formatted 18:30.
	 */
	private void updateTimeText() {
		if (startTime != null && endTime != null) {
			TimeZone tz = TimeZone.getDefault();
			Calendar c1 = Calendar.getInstance();
			c1.setTimeZone(tz);

			c1.set(Calendar.HOUR_OF_DAY, startTime.hour);
			c1.set(Calendar.MINUTE, startTime.minute);
			Date startDate = new Date();
			startDate.setTime(c1.getTimeInMillis());

			String start = DateFormatter2.formatTime(this, startDate, true);

			c1.set(Calendar.HOUR_OF_DAY, endTime.hour);
			c1.set(Calendar.MINUTE, endTime.minute);
			Date endDate = new Date();
			endDate.setTime(c1.getTimeInMillis());

			String end = DateFormatter2.formatTime(this, endDate, true);

			String timeText = start + "\n" + end;

			timeSpinner.setInitText(timeText);
		}
	}

	/**
	 * The enabled state follows validateInput, which also redraws the spinner texts and refreshes
	 * the values goNext will save.
	 */
	private void updateSubmitButton() {
		if (validateInput() == true) {
			this.headerButtons.rightButton.setTextBlue(
					this.headerButtons.rightButton.getText(), submitListener);
		} else {
			this.headerButtons.rightButton.setTextDisabled(this.headerButtons.rightButton.getText());
		}
	}
	/**
	 * These static accessors let outside code read or replace the schedule state of a given
	 * screen; setting a value here does not redraw the texts or the button.
	 */
	public static void setStartTime(
			ActivityJoin_06_Schedule activityJoin_06_Schedule, TimeWheelState timeWheelState) {
		activityJoin_06_Schedule.startTime = timeWheelState;

	}
	public static TimeWheelState getStartTime(
			ActivityJoin_06_Schedule activityJoin_06_Schedule) {
		return activityJoin_06_Schedule.startTime;
	}
	public static void setEndTime(
			ActivityJoin_06_Schedule activityJoin_06_Schedule, TimeWheelState timeWheelState) {
		activityJoin_06_Schedule.endTime = timeWheelState;

	}
	public static TimeWheelState getEndTime(
			ActivityJoin_06_Schedule activityJoin_06_Schedule) {
		return activityJoin_06_Schedule.endTime;
	}
	public static ArrayList getWorkingDays(
			ActivityJoin_06_Schedule activityJoin_06_Schedule) {
		return activityJoin_06_Schedule.workingDays;
	}
	/**
	 * Results other than RESULT_OK with data are dropped without a refresh. The casts expect
	 * TimeWheelState extras or a list of CodeMessage; a missing extra leaves the field null.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		} else {
			if (data == null) {
				return;
			}
		}

		switch (requestCode) {
			// The time picker returns both ends at once, so start and end are replaced together,
			// even by null.
			case 4444:
				Serializable start = data
						.getSerializableExtra(TimeWheelState.startKey);
				Serializable end = data
						.getSerializableExtra(TimeWheelState.endKey);
				startTime = (TimeWheelState) start;
				endTime = (TimeWheelState) end;
				break;
			case 3333:
				workingDays = (ArrayList<CodeMessage>) data
						.getSerializableExtra("WORKING_DAYS");
				break;

			default:
				break;
		}

		// Runs for every accepted result, unknown request codes included, so the texts and the
		// button match the latest fields.
		updateSubmitButton();
	}

	/**
	 * Joins the day messages with commas and sums their codes. Days with messages Mon and Tue and
	 * codes 1 and 2 show "Mon,Tue", and workDayTotal becomes 3. A null or empty list shows the
	 * not_yet_setting text and leaves the total at 0.
	 */
	private void updateWorkDaysText() {
		// Reset first so repeated calls do not add onto the previous total.
		workDayTotal = 0;
		if (this.workingDays == null) {
			dateSpinner.setInitText(getString(R.string.not_yet_setting));
			return;
		}
		StringBuilder workDays = new StringBuilder();
		for (CodeMessage cm : workingDays) {
			if (workDays.toString().length() > 0) {
				workDays.append(",");
			}
			workDays.append(cm.message);

			workDayTotal += cm.code;
		}
		if (workDays != null && workDays.length() > 0) {
			dateSpinner.setSpinnerData(workDays.toString());
		} else {
			dateSpinner.setInitText(getString(R.string.not_yet_setting));
		}
	}

	/**
	 * The right button gets submitListener here before any validation; its blue or disabled look
	 * is set only later, by updateSubmitButton.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_schedule);

		// Starts from an empty day list, so updateWorkDaysText at the end of onCreate shows the
		// not-yet-set text.
		clearWorkingDays();

		headerButtons = (HeaderLayout) findViewById(R.id.activityJoinSchedule_WriteHeaderButtonGroup);

		headerButtons.leftButton
				.setOnClickListener(new ScheduleBackClickListener(this));
		headerButtons.rightButton.setOnClickListener(submitListener);

		((ImageButtonIconText2) super
				.findViewById(R.id.activityJoinSchedule_ImageButtonIconText_skip))
				.setOnClickListener(skipListener);

		timeSpinner = (SpinnerField) findViewById(R.id.activityJoinSchedule_CustomSpinner_time);
		String startStr = getResources().getString(
				R.string.startWork)
				+ "\n"
				+ getResources().getString(
				R.string.leaveWork);
		timeSpinner.header.setText(startStr);
		// Placeholder kept until both start and end times exist.
		timeSpinner.setInitText("--:--\n--:--");
		timeSpinner.setOnClickListener(new ScheduleTimeClickListener(this));

		dateSpinner = (SpinnerField) findViewById(R.id.activityJoinSchedule_CustomSpinner_date);
		String dateStr = getResources().getString(R.string.workDays);
		dateSpinner.header.setText(dateStr);
		dateSpinner
				.setOnClickListener(new ScheduleDaysClickListener(this));
		updateWorkDaysText();
	}
	public static void resetWorkingDays(
			ActivityJoin_06_Schedule activityJoin_06_Schedule) {
		activityJoin_06_Schedule.clearWorkingDays();

	}
	private void clearWorkingDays() {
		this.workingDays = new ArrayList<CodeMessage>();
	}

	/**
	 * Snapshot written by validateInput and read by saveSchedule; the -1 values remain until the
	 * first successful validation.
	 */
	private int startHour = -1, startMinute = -1, endHour = -1, endMinute = -1;
	private int workDayCount = 0;
	private String countryCode = "";
	private Handler handler = new Handler();

	// Refreshes the displayed values and copies a complete schedule into the fields saved on the join form.
	private boolean validateInput() {
		updateWorkDaysText();
		updateTimeText();

		// Day count and country code are cleared before the checks. A failed check leaves them at
		// 0 and empty, while the hour and minute fields keep their earlier values.
		workDayCount = 0;
		countryCode = "";
		AppLog.e(tag, "mWheelDateStart:" + startTime);
		if (startTime != null) {
			AppLog.e(tag, "mWheelDateStart.hour:" + startTime.hour);
		}

		// No start time counts as unset (hour 0 is midnight). So does a day list whose codes sum to
		// 0 or less.
		if (startTime == null) {
			return false;
		}
		if (workDayTotal <= 0) {
			return false;
		}
		startHour = startTime.hour;
		startMinute = startTime.minute;
		// endTime is read here on the understanding that it was set together with startTime, as
		// the time picker result does.
		endHour = endTime.hour;
		endMinute = endTime.minute;
		workDayCount = workDayTotal;

		// On success the country code is always this fixed string.
		countryCode = "+82";

		return true;
	}
	/**
	 * Static entry point: true takes the skip branch of saveSchedule, false saves the chosen
	 * schedule.
	 */
	public static void goNext(
			ActivityJoin_06_Schedule activityJoin_06_Schedule, boolean bool) {
		activityJoin_06_Schedule.saveSchedule(bool);

	}
	/**
	 * Reads the session, fills it and stores it back before starting the next screen, so the
	 * employees screen sees these values.
	 */
	private void saveSchedule(boolean skip) {
		RegistrationRequest data = CMApplication.getInstance().getSession();
		if (skip) {
			// Skip stores -1 in the four time fields, 0 in flag and an empty note.
			data.workEnd = -1;
			data.breakMinutes = -1;
			data.weekday = -1;
			data.shiftType = -1;
			data.flag = 0;
			data.note = "";
		} else {
			// Re-run to refresh the cached fields, with its result unchecked. After a failed
			// check, the earlier hour and minute values (initially -1) are saved with flag 0 and
			// an empty note. The start hour and minute then go to workEnd and breakMinutes, the
			// end hour and minute to weekday and shiftType, the day-code total to flag and the
			// country code to note.
			validateInput();
			data.workEnd = startHour;
			data.breakMinutes = startMinute;
			data.weekday = endHour;
			data.shiftType = endMinute;
			data.flag = workDayCount;
			data.note = countryCode;
		}
		CMApplication.getInstance().setSession(data);
		Intent intent = new Intent(this, ActivityJoin_07_AddEmployees.class);
		startActivity(intent);
	}

}
