/*
 * Shows one month of attendance records, either for a chosen member or, when member is null, for
 * the signed-in user, and lets the viewer step between months and act on single days. setMember or
 * setCurrentMonth picks the month, then updateDateButtons builds labels for the current, previous
 * and next month, hides the forward button once today's month is reached, and starts a profile
 * load whose callback holds this fragment. Records are requested through ApiContext with callbacks
 * that receive this fragment, and onFirst and onSecond read the records list by row position.
 * Editing a day runs from onSecond through a profile load and the AttendanceEditDialog chooser to
 * the time-picker activity, whose OK result (request 2341) reloads the current month. currentMonth
 * is shared state: the time builders, openTimePicker and the 2341 reload all read its year and
 * month.
 */
package vh.frl.checman.fragment.menu2_member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import app.core.AlertToast;
import app.core.ApiContext;
import app.core.AppLog;
import app.core.SpanColorizer;
import app.core.AttendPolicyResponse;
import app.core.AttendanceEditDialog;
import app.core.ConfirmDialog;
import app.core.DateFormatter2;
import app.core.DateEntry;
import app.core.DateUtils2;
import app.core.HeaderLayout;
import app.core.HolidayListResponse;
import app.core.ImageButtonIconText2;
import app.core.IntEventListener;
import app.core.ResultHolder;
import app.core.LocaleTextFormatter;
import app.core.MemberDetailActionCallback;
import app.core.MemberDetailAdapter;
import app.core.MemberDetailBackClickListener;
import app.core.MemberDetailCallback;
import app.core.MemberDetailDatePickListener;
import app.core.MemberDetailEmptyClickListener;
import app.core.MemberDetailFirstClickListener;
import app.core.MemberDetailItemClickListener;
import app.core.MemberDetailLoadCallback;
import app.core.MemberDetailResultCallback;
import app.core.MemberDetailSaveCallback;
import app.core.MemberDetailSecondClickListener;
import app.core.LayoutBlock;
import app.core.DetailedRecord;
import app.core.ProgressLevels;
import app.core.ShiftItem;
import app.core.TodayWordClickListener;
import app.core.UserSession;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.activity.util.ActivityWorkingYearMonthDayTimePicker;
import vh.frl.checman.fragment.BaseFragment;

public class FragmentMember_Detail extends BaseFragment implements IntEventListener {

	/**
	 * Returned by getFragmentName and used as the log tag.
	 */
	public static String TAG = "FragmentMember_List";
	/**
	 * Null means the user's own screen; when set, its spec supplies the title and its recordNo the
	 * target user index sent with loads and saves.
	 */
	private LayoutBlock member;

	/**
	 * Rebuilt on each updateDateButtons call; nextMonth only when stepping forward is allowed, so
	 * otherwise it keeps an earlier value or null.
	 */
	private DateEntry previousMonth;
	private DateEntry nextMonth;

	/**
	 * setCurrentMonth stores only a date here; updateDateButtons replaces the entry with a
	 * labelled one from SpanColorizer.buildYearLabel.
	 */
	private DateEntry currentMonth;

	private ListView memberListView;

	private HeaderLayout writeHeaderButtonGroup;

	private ImageButtonIconText2 leftDateButton;
	private TextView centerDateView;
	private ImageButtonIconText2 rightDateButton;

	/**
	 * Built with this fragment when the fragment is constructed and handed out through
	 * getItemClickListener.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new MemberDetailItemClickListener(this);
	/**
	 * Set only through the setters, not by loadRecords, and read back when request 2341 returns so
	 * the reload repeats the same member and detail.
	 */
	private AttendPolicyResponse selectedMember;
	private HolidayListResponse selectedDetail;
	/**
	 * Replaced by an empty list at the start of every loadRecords and fetchRecords call.
	 */
	private ArrayList<ResultHolder> records;
	private MemberDetailAdapter listAdapter;

	@SuppressWarnings("static-access")
	@Override
	public void initViews() {

		// A member shown here gets its spec as title plus a back button.
		if (member != null) {
			writeHeaderButtonGroup.titleText.setText("" + LocaleTextFormatter
					.formatThreeParts(member.spec.subtitle, member.spec.memo, member.spec.createdAt));

			// 버튼 : 좌
			writeHeaderButtonGroup.leftButton.setTextWhite(mainActivity.getResources().getString(R.string.button_back), new MemberDetailBackClickListener(this));

		} else {
			// Own screen: title from the signed-in user's names and position, and no back button
			// is set.
			writeHeaderButtonGroup.titleText.setText("" + LocaleTextFormatter
					.formatThreeParts(UserSession.getCurrentUser(mainActivity).firstName, UserSession.getCurrentUser(mainActivity).lastName, UserSession.getCurrentUser(mainActivity).userPosition));

		}
	}

	@Override
	public boolean isSelfView() {
		return true;
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}

	/**
	 * True only on the user's own screen, when member is null.
	 */
	@Override
	public boolean isOtherView() {
		if (member == null) {
			return true;
		} else {
			return false;
		}
	}

	public ActivityMain getMainActivity() {
		return mainActivity;
	}

	public ListView getMemberListView() {
		return memberListView;
	}

	public ImageButtonIconText2 getLeftDateButton() {
		return leftDateButton;
	}

	/**
	 * Without a member the screen shows the signed-in user's own month, which the server takes as -1.
	 */
	private int getTargetUserIdx() {
		return member == null ? -1 : member.spec.recordNo;
	}

	public LayoutBlock getMember() {
		return member;
	}

	/**
	 * Views are not refreshed here; updateDateButtons must run afterwards, as onViewCreated and
	 * moveToMonth do.
	 */
	public void setMember(LayoutBlock member, Calendar date) {
		this.member = member;

		setCurrentMonth(date);
	}

	public DateEntry getPreviousMonth() {
		return previousMonth;
	}

	public DateEntry getNextMonth() {
		return nextMonth;
	}

	public DateEntry getCurrentMonth() {
		return currentMonth;
	}

	public void setCurrentMonth(Calendar date) {

		// A fresh entry carries no label until updateDateButtons rebuilds it.
		currentMonth = new DateEntry();

		currentMonth.date = date;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_member_list, null);

		memberListView = (ListView) v.findViewById(R.id.fragmentMemberList_ListView);

		writeHeaderButtonGroup = (HeaderLayout) v.findViewById(R.id.fragmentMemberList_WriteHeaderButtonGroup);

		leftDateButton = (ImageButtonIconText2) v.findViewById(R.id.fragmentMemberList_ImageButtonIconText_leftDate);
		centerDateView = (TextView) v.findViewById(R.id.fragmentMemberList_TextView_centerDate);
		rightDateButton = (ImageButtonIconText2) v.findViewById(R.id.fragmentMemberList_ImageButtonIconText_rightDate);

		// Both date buttons get the same icon; only their text and visibility differ.
		leftDateButton.setIcon(R.drawable.btn_s_setting_blue_off);
		rightDateButton.setIcon(R.drawable.btn_s_setting_blue_off);

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		AppLog.e(this.getClass().getSimpleName(), "onViewCreated()");
		super.onViewCreated(view, savedInstanceState);

		memberListView.setDivider(null);

		leftDateButton.setOnClickListener(new MemberDetailFirstClickListener(this));

		rightDateButton.setOnClickListener(new MemberDetailSecondClickListener(this));

		// First label build, which also starts the first profile load.
		updateDateButtons();

	}

	public void updateDateButtons() {
		// With no month chosen the screen falls back to the current month.
		if (currentMonth == null || currentMonth.date == null) {
			currentMonth = new DateEntry();
			currentMonth.date = Calendar.getInstance();
		}

		// Rebuilt from its own date so the entry carries a display label.
		currentMonth = SpanColorizer.buildYearLabel(mainActivity, currentMonth.date);

		// 현재 시간으로 시간대 변경

		TimeZone tz = TimeZone.getDefault();
		Calendar now = Calendar.getInstance();
		now.setTimeZone(tz);

		// 다음달 버튼

		if (Integer.valueOf(
				String.format("%04d", now.get(Calendar.YEAR)) + String.format("%02d", now.get(Calendar.MONTH) + 1)) <= Integer
						.valueOf(String.format("%04d", currentMonth.date.get(Calendar.YEAR))
								+ String.format("%02d", currentMonth.date.get(Calendar.MONTH) + 1))) {
			// Keys are a four-digit year followed by a two-digit month, so numeric order is
			// calendar order: with today's month on screen both keys match and the forward button
			// hides, and December of one year (..12) stays below January of the next.
			rightDateButton.setVisibility(View.INVISIBLE);

		} else {
			// Calendar.add carries over the year, so December plus one month gives January of the
			// following year.
			now.setTime(currentMonth.date.getTime());
			now.add(Calendar.MONTH, 1);

			nextMonth = SpanColorizer.buildYearLabel(mainActivity, now);
			rightDateButton.setVisibility(View.VISIBLE);

		}

		// 지난달 버튼

		now = Calendar.getInstance();
		// A new Calendar, because now was shifted above; the previous month is always computed and
		// the left button is never hidden in this method.
		now.setTimeZone(tz);
		now.setTime(currentMonth.date.getTime());
		now.add(Calendar.MONTH, -1);

		previousMonth = SpanColorizer.buildYearLabel(mainActivity, now);

		if (currentMonth != null) {
			centerDateView.setText("" + currentMonth.label);
		}

		if (previousMonth != null) {
			leftDateButton.setText(previousMonth.label);
		}
		// Null until a forward step has been allowed at least once.
		if (nextMonth != null) {
			rightDateButton.setText(nextMonth.label);
		}

		// Profile load whose callback receives this fragment; it runs on every month change.
		CMApplication.getInstance().loadProfile(new MemberDetailResultCallback(this));

	}

	/**
	 * Returns true when date shifted by offset months is not earlier than the year-month key from
	 * regTime, e.g. January with offset -1 is checked as December of the year before.
	 */
	public boolean isMonthWithinPolicy(String regTime, Calendar date, int offset) {

		// 현재 시간으로 시간대 변경

		TimeZone tz = TimeZone.getDefault();
		Calendar now = Calendar.getInstance();
		now.setTimeZone(tz);
		// Copies the time into a new Calendar so the caller's date is left unchanged.
		now.setTime(date.getTime());
		now.add(Calendar.MONTH, offset);

		int yyyymmTarget = Integer.valueOf(
				String.format("%04d", now.get(Calendar.YEAR)) + String.format("%02d", now.get(Calendar.MONTH) + 1));
		int yyyymmPolicy = DateFormatter2.toYearMonthKey(regTime );
		AppLog.e( TAG, "yyyymmTarget:" + yyyymmTarget + ",\tyyyymmPolicy:" + yyyymmPolicy );

		if (yyyymmTarget >= yyyymmPolicy) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Month navigation entry point: sets the month, then rebuilds labels and reloads the profile.
	 */
	public void moveToMonth(Calendar date) {

		setCurrentMonth(date);

		updateDateButtons();

	}

	public AdapterView.OnItemClickListener getItemClickListener() {
		return itemClickListener;
	}

	public AttendPolicyResponse getSelectedMember() {
		return selectedMember;
	}

	public void setSelectedMember(AttendPolicyResponse selectedMember) {
		this.selectedMember = selectedMember;
	}

	public void setSelectedDetail(HolidayListResponse holidayListResponse) {
		this.selectedDetail = holidayListResponse;
	}

	public ArrayList getRecords() {
		return records;
	}

	public void setListAdapter(MemberDetailAdapter listAdapter) {
		this.listAdapter = listAdapter;
	}

	public MemberDetailAdapter getListAdapter() {
		return listAdapter;
	}

	/**
	 * The parameters, not the fields, are sent, together with the target user index; the callback
	 * gets this fragment and the requested year and month.
	 */
	public void loadRecords(final AttendPolicyResponse selectedMember, HolidayListResponse selectedDetail, final int yearToSel, final int monthToSel) {
		try {

			mainActivity.showProgressDialog(false);

			records = new ArrayList<ResultHolder>();

			new ApiContext(mainActivity).loadRecords(selectedMember, selectedDetail, getTargetUserIdx(), yearToSel, monthToSel,
					new MemberDetailCallback(this, yearToSel, monthToSel));
		} catch (Exception e) {
			// Failures while starting the request are printed and not rethrown.
			e.printStackTrace();
		}
	}

	/**
	 * This and the lifecycle overrides below only log their name and then call the superclass.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		AppLog.e(this.getClass().getSimpleName(), "onActivityCreated()");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		AppLog.e(this.getClass().getSimpleName(), "onStart()");
		super.onStart();

	}

	@Override
	public void onResume() {
		AppLog.e(this.getClass().getSimpleName(), "onResume()");
		super.onResume();
	}

	@Override
	public void onPause() {
		AppLog.e(this.getClass().getSimpleName(), "onPause()");
		super.onPause();
	}

	@Override
	public void onStop() {
		AppLog.e(this.getClass().getSimpleName(), "onStop()");
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		AppLog.e(this.getClass().getSimpleName(), "onDestroyView()");
		super.onDestroyView();

	}

	@Override
	public void onDestroy() {
		AppLog.e(this.getClass().getSimpleName(), "onDestroy()");
		super.onDestroy();

	}

	@Override
	public void onDetach() {
		AppLog.e(this.getClass().getSimpleName(), "onDetach()");
		super.onDetach();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		AppLog.e(this.getClass().getSimpleName(), "onSaveInstanceState()");
		super.onSaveInstanceState(outState);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results that carry an Intent are handled; any other request code is ignored.
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				switch (requestCode) {

				case 4789:
					String createdAtTop = data.getStringExtra("TODAY_WORD");
					// Missing extras fall back to 0.
					int year = data.getIntExtra("YEAR", 0);
					int month = data.getIntExtra("MONTH", 0);
					int day = data.getIntExtra("DAY", 0);
					// Records are fetched only when TODAY_WORD is present.
					if (createdAtTop != null) {
						fetchRecords(year, month, day, createdAtTop);
					}
					break;

				case 2341:
					// Calendar months start at 0, so one is added before sending.
					loadRecords(selectedMember, selectedDetail, currentMonth.date.get(Calendar.YEAR),
							currentMonth.date.get(Calendar.MONTH) + 1);

					break;
				}
			}
		}
	}

	/**
	 * Start time on day charCount of the month on screen, taken from the first row whose
	 * startMinute is 2 (hour and minute read from its phone value parsed as GMT), else 00:00.
	 */
	public String buildStartTime(DetailedRecord dateImst,int year, int month) {
		Calendar rightNow = Calendar.getInstance();
		rightNow.set(Calendar.YEAR, currentMonth.date.get(Calendar.YEAR));
		rightNow.set(Calendar.MONTH, currentMonth.date.get(Calendar.MONTH));
		// Calendar is lenient by default, so a day past the month's end rolls into the next month.
		rightNow.set(Calendar.DAY_OF_MONTH, dateImst.charCount);

		int hour = 0;
		int min = 0;
		if(dateImst.rows != null && dateImst.rows.size() > 0) {
			for(ShiftItem item: dateImst.rows) {
				if(item.startMinute == 2) {
					Calendar date = DateUtils2.parseCalendarGmt(item.phone);
					hour = date.get(Calendar.HOUR_OF_DAY);
					min = date.get(Calendar.MINUTE);
					break;
				}
			}
		}

		if(hour < 0) {
			hour = 0;
			min = 0;
		}

		// The year argument minus 9 acts as an hour floor and month as its minute: with year 18
		// and month 30, a found 07:15 becomes 09:30, while a found 10:05 is kept.
		if(hour < (year-9)) {
			hour = (year-9);
			min = month;
		}

		// Seconds and milliseconds keep the values of the moment getInstance was called.
		rightNow.set(Calendar.HOUR_OF_DAY, hour);
		rightNow.set(Calendar.MINUTE, min);

		return DateFormatter2.formatGmtDateTime(rightNow);
	}

	/**
	 * Always 23:59 of day charCount in the month on screen; the year and month arguments are not
	 * read.
	 */
	public String buildEndTime(DetailedRecord dateImst,int year, int month) {
		Calendar rightNow = Calendar.getInstance();
		rightNow.set(Calendar.YEAR, currentMonth.date.get(Calendar.YEAR));
		rightNow.set(Calendar.MONTH, currentMonth.date.get(Calendar.MONTH));
		rightNow.set(Calendar.DAY_OF_MONTH, dateImst.charCount);

		rightNow.set(Calendar.HOUR_OF_DAY, 23);
		rightNow.set(Calendar.MINUTE, 59);

		return DateFormatter2.formatGmtDateTime(rightNow);
	}

	@Override
	public void onFirst(int position) {

		// Assumes the row at position holds a DetailedRecord; onSecond checks this but this method
		// does not.
		DetailedRecord dateImst = (DetailedRecord) records.get(position).payload;

		// A value of 1 shows a toast and stops before any dialog opens.
		if (dateImst.marginTop == 1) {
			// 이미 요청됨.
			AlertToast.showOk(mainActivity, getString(R.string.Already_asked));
			return;

		}

		ConfirmDialog cd = new ConfirmDialog(mainActivity, getString(R.string.editPermission_dialogMsg));
		cd.setCancelable(false); // 버튼 클릭만 허용, 취소 금지
		cd.setCancelButton(getString(R.string.button_cancel), new MemberDetailEmptyClickListener(this));
		// Only the confirm button passes the record on; the cancel listener gets only this
		// fragment.
		cd.setConfirmButton(getString(R.string.button_confirm), new TodayWordClickListener(this, dateImst));
		cd.show();

	}

	/**
	 * Same pattern as loadRecords, but by day and a time string, with a callback that gets only
	 * this fragment.
	 */
	private void fetchRecords(int yearToSel, int monthToSel, int day, String createdAtBottom) {
		try {
			mainActivity.showProgressDialog(false);

			records = new ArrayList<ResultHolder>();

			new ApiContext(mainActivity).fetchRecords(yearToSel, monthToSel, day, createdAtBottom, new MemberDetailActionCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSecond(int position) {
		// Rows whose payload isn't a DetailedRecord are ignored.
		if (!(records.get(position).payload instanceof DetailedRecord))
			return;

		// Read before the asynchronous profile load, so the callback sees the flags as they were
		// on the click.
		boolean completed = ProgressLevels
				.isAlmostComplete(UserSession.getCurrentUser(mainActivity).flags);

		final DetailedRecord dateImst = (DetailedRecord) records.get(position).payload;

		CMApplication.getInstance().loadProfile(new MemberDetailLoadCallback(this, dateImst, completed, position));
	}

	/**
	 * The year argument becomes the hour and month the minute, e.g. 18 and 30 give 18:30 on day
	 * charCount of the month on screen.
	 */
	public String buildTime(DetailedRecord dateImst,int year, int month) {
		Calendar rightNow = Calendar.getInstance();
		rightNow.set(Calendar.YEAR, currentMonth.date.get(Calendar.YEAR));
		rightNow.set(Calendar.MONTH, currentMonth.date.get(Calendar.MONTH));
		rightNow.set(Calendar.DAY_OF_MONTH, dateImst.charCount);

		rightNow.set(Calendar.HOUR_OF_DAY, year);
		rightNow.set(Calendar.MINUTE, month);

		return DateFormatter2.formatGmtDateTime(rightNow);
	}

	public void submitRecord(final int checkinIdx, final int position, final int day, final int hour, final int minute,
							 final boolean isManager, final int workType, final String createdAt, final DetailedRecord dateImst, final AttendPolicyResponse selectedMember) {

		// Hides loading before the request is sent.
		mainActivity.hideLoading();

		// Only the target user index, workType and createdAt go to the server; the other values
		// ride along in the callback.
		new ApiContext(mainActivity).submitRecord(getTargetUserIdx(), workType, createdAt,
				new MemberDetailSaveCallback(this, dateImst, selectedMember, checkinIdx, day, hour, minute, isManager, workType, createdAt));

	}

	/**
	 * The dialog lists the record's rows; the listener gets includeLogCount, defaultYear, the
	 * record and the member, while defaultMonth is not passed on.
	 */
	public void showActionChooser(final int includeLogCount, final int defaultYear, final boolean defaultMonth, final DetailedRecord dateImst,
								  final AttendPolicyResponse selectedMember) {
		AttendanceEditDialog chooser = new AttendanceEditDialog(mainActivity, dateImst.rows);
		chooser.setListener(new MemberDetailDatePickListener(this, includeLogCount, defaultYear, dateImst, selectedMember));
		chooser.show();

	}

	public void openTimePicker(final boolean defaultYear, final int monthToSel, final int year, final int inTime, final int outTime, final boolean day,
							   final int includeLogCount, final String leftCreatedAt, final String rightCreatedAt, final String leftActionCreatedAt,
							   final String rightActionCreatedAt) {
		// Extras do not follow parameter names: day goes to IS_MANAGER, includeLogCount to
		// WORK_TYPE, monthToSel to CHECKIN_IDX, year to DAY, and inTime and outTime to HOUR and
		// MINUTE.
		Intent i = new Intent(mainActivity, ActivityWorkingYearMonthDayTimePicker.class);

		i.putExtra("IS_DEFAULTTIMESETTING", defaultYear);
		i.putExtra("IS_MANAGER", day);
		i.putExtra("WORK_TYPE", includeLogCount);
		i.putExtra("CHECKIN_IDX", monthToSel);
		// Year and one-based month come from the month on screen, not from the parameters.
		i.putExtra("YEAR", currentMonth.date.get(Calendar.YEAR));
		i.putExtra("MONTH", currentMonth.date.get(Calendar.MONTH) + 1);
		i.putExtra("DAY", year);

		i.putExtra("HOUR", inTime);
		i.putExtra("MINUTE", outTime);

		i.putExtra("CREATEDAT_TOP", leftCreatedAt);
		i.putExtra("CREATEDAT_BOTTOM", rightCreatedAt);

		i.putExtra("MIN_ACTION_CREATEDAT", leftActionCreatedAt);
		i.putExtra("MAX_ACTION_CREATEDAT", rightActionCreatedAt);

		AppLog.e(TAG, "leftActionCreatedAt:" + leftActionCreatedAt);
		AppLog.e(TAG, "rightActionCreatedAt:" + rightActionCreatedAt);

		// The OK result with this code reloads the current month in onActivityResult.
		startActivityForResult(i, 2341);
	}

	/**
	 * Does nothing; reloads go through moveToMonth or the 2341 result.
	 */
	@Override
	public void refreshData() {
				
	}

}
