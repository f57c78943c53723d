/*
 * Android fragment that shows work-time rankings for one period, either a month or a whole year
 * depending on isMonthly, with buttons to step to the neighbouring periods. onCreateView binds the
 * views. onViewCreated wires the click listeners, clears the three ranking slots and asks the
 * application to fetch the profile, handing it a RankingStatusCallback. refreshRanking builds the
 * labels for the current, previous and next periods and hides the next button once the current
 * period reaches today's. It then either redraws the cached rankResult or queries CalendarApi,
 * whose RankingMainResponseHandler receives the reply. renderRanking fills the slots, and static
 * accessors taking the fragment as an argument expose its private fields and actions.
 */
package vh.frl.checman.fragment.menu4_ranking;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.core.AppLog;
import app.core.SpanColorizer;
import app.core.CalendarApi;
import app.core.DateEntry;
import app.core.DateFormatter2;
import app.core.HeaderLayout;
import app.core.ImageButtonIconText2;
import app.core.ImageLoadingDefaults;
import app.core.ItemWrapper;
import app.core.LocaleTextFormatter;
import app.core.PlaceDetailLists;
import app.core.RankingDateNextListener;
import app.core.RankingDatePrevListener;
import app.core.RankingListCallback;
import app.core.RankingMainResponseHandler;
import app.core.RankingMemberClickListener;
import app.core.RankingMemberSelectListener;
import app.core.RankingMemberTapListener;
import app.core.RankingStatusCallback;
import app.core.RankingSubOpenListener;
import app.core.RankingSubOpenListener2;
import app.core.RankingSubOpenListener3;
import app.core.RankingToggleListener;
import app.core.UserSession;
import app.core.WorkRecord;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

public class FragmentMember_RankingMain extends BaseFragment implements ImageLoadingDefaults
{
	public static String TAG = "FragmentMember_RankingMain";
	private HeaderLayout headerButtonGroup;
	private ImageButtonIconText2 leftDateButton;
	private ImageView arrow2Image;
	private ImageView arrow3Image;
	/**
	 * Labels and dates for the periods one step before and after currentDateInfo; both are rebuilt
	 * by refreshRanking.
	 */
	private DateEntry prevDateInfo;
	private DateEntry nextDateInfo;
	private DateEntry currentDateInfo;
	/**
	 * When true, a period is a whole year: labels come from buildYearOnlyLabel and steps use
	 * Calendar.YEAR. When false, a period is one month.
	 */
	private boolean isMonthly = false;
	private LinearLayout recItemBox;
	private LinearLayout itemBox1;
	private LinearLayout itemBox2;
	private LinearLayout itemBox3;
	private ImageView face1Image;
	private TextView title1Text;
	private TextView department1Text;
	private TextView name1Text;
	private ImageView face2Image;
	private TextView title2Text;
	private TextView department2Text;
	private TextView name2Text;
	private TextView average2Text;
	private ImageView face3Image;
	private TextView title3Text;
	private TextView department3Text;
	private TextView name3Text;
	private TextView totalCount3Text;
	private TextView average3Text;
	private ImageButtonIconText2 rightDateButton;
	private TextView centerDateText;
	/**
	 * Passed unchanged to fetchProfile in onViewCreated.
	 */
	private final boolean isFirstLoad = true;
	private final boolean isRefreshing = false;
	/**
	 * Attached to the header's right button in initViews.
	 */
	private View.OnClickListener toggleListener = new RankingToggleListener(this);

	/**
	 * Chooses between showing each list's first entry and searching the lists for the signed-in
	 * user's entry. It is also passed to loadCalendar, and it decides whether slot 1 is shown at
	 * all.
	 */
	private boolean isAllMembers = false;
	/**
	 * Cached ranking result. While it is non-null, refreshRanking redraws it instead of querying.
	 * reloadForDate nulls it to force a new query.
	 */
	private PlaceDetailLists rankResult;
	
	/**
	 * Returns the mainActivity field inherited from BaseFragment.
	 */
	public static ActivityMain getMainActivity(FragmentMember_RankingMain fragment)
	{
		return fragment.mainActivity;
	}

	public static HeaderLayout getHeaderButtonGroup(FragmentMember_RankingMain fragment)
	{
		return fragment.headerButtonGroup;
	}

	public static ImageButtonIconText2 getLeftDateButton(FragmentMember_RankingMain fragment)
	{
		return fragment.leftDateButton;
	}

	public static ImageView getArrow2Image(FragmentMember_RankingMain fragment)
	{
		return fragment.arrow2Image;
	}

	public static ImageView getArrow3Image(FragmentMember_RankingMain fragment)
	{
		return fragment.arrow3Image;
	}

	public static void setMonthly(FragmentMember_RankingMain fragment, boolean isMonthly)
	{
		fragment.isMonthly = isMonthly;
	}

	public static boolean isMonthly(FragmentMember_RankingMain fragment)
	{
		return fragment.isMonthly;
	}

	@Override
	public void initViews()
	{
		// The header's right button shows the monthly string while isMonthly is true and the
		// yearly string otherwise, and every tap goes to toggleListener.
		if (isMonthly) headerButtonGroup.rightButton.setTextBlue(getString(R.string.monthly), toggleListener);
		else headerButtonGroup.rightButton.setTextBlue(getString(R.string.yearly), toggleListener);
	}
	@Override
	public boolean isSelfView()
	{
		return true;
	}
	@Override
	public String getFragmentName()
	{
		return TAG;
	}

	@Override
	public boolean isOtherView()
	{
		return true;
	}

	public static DateEntry getPrevDateInfo(FragmentMember_RankingMain fragment)
	{
		return fragment.prevDateInfo;
	}

	public static DateEntry getNextDateInfo(FragmentMember_RankingMain fragment)
	{
		return fragment.nextDateInfo;
	}

	public static DateEntry getCurrentDateInfo(FragmentMember_RankingMain fragment)
	{
		return fragment.currentDateInfo;
	}

	public static void setCurrentDateInfo(FragmentMember_RankingMain fragment, DateEntry info)
	{
		fragment.currentDateInfo = info;
	}

	/**
	 * Replaces currentDateInfo with a fresh entry holding only the given Calendar, which is kept
	 * by reference. Its label is filled in on the next refreshRanking.
	 */
	public void setSelectedDate(Calendar calendar)
	{
		currentDateInfo   = new DateEntry();
		currentDateInfo.date = calendar;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated without a parent; the returned view is attached by the fragment framework.
		View rootView = inflater.inflate(R.layout.fragment_ranking_main, null);
		LinearLayout root = (LinearLayout) rootView.findViewById(R.id.fragmentRankingMain_LinearLayout_root);
		root.setBackgroundColor(mainActivity.getResources().getColor(R.color.color_darkgray));

		// Every view field is bound here, so clearItemViews, onViewCreated and renderRanking may
		// only run after onCreateView has returned.
		headerButtonGroup = (HeaderLayout)rootView.findViewById(R.id.fragmentRankingMain_WriteHeaderButtonGroup);
		leftDateButton = (ImageButtonIconText2) rootView.findViewById(R.id.fragmentRankingMain_ImageButtonIconText_leftDate);
		centerDateText = (TextView) rootView.findViewById(R.id.fragmentRankingMain_TextView_centerDate);
		rightDateButton = (ImageButtonIconText2) rootView.findViewById(R.id.fragmentRankingMain_ImageButtonIconText_rightDate);

		title1Text = (TextView) rootView.findViewById(R.id.fragmentRankingMain_TextView_title1);
		title2Text = (TextView) rootView.findViewById(R.id.fragmentRankingMain_TextView_title2);
		title3Text = (TextView) rootView.findViewById(R.id.fragmentRankingMain_TextView_title3);

		recItemBox = (LinearLayout) rootView.findViewById(R.id.fragmentRankingMain_LinearLayout_itemBox_rec);
		itemBox1 = (LinearLayout) rootView.findViewById(R.id.fragmentRankingMain_LinearLayout_itemBox1);
		itemBox2 = (LinearLayout) rootView.findViewById(R.id.fragmentRankingMain_LinearLayout_itemBox2);
		itemBox3 = (LinearLayout) rootView.findViewById(R.id.fragmentRankingMain_LinearLayout_itemBox3);

		face1Image = (ImageView) rootView.findViewById(R.id.fragmentRankingMain_ImageView_face1);
		department1Text = (TextView) rootView.findViewById(R.id.fragmentRankingMain_TextView_department1);
		name1Text = (TextView) rootView.findViewById(R.id.fragmentRankingMain_TextView_name1);

		face2Image = (ImageView) rootView.findViewById(R.id.fragmentRankingMain_ImageView_face2);
		department2Text = (TextView) rootView.findViewById(R.id.fragmentRankingMain_TextView_department2);
		name2Text = (TextView) rootView.findViewById(R.id.fragmentRankingMain_TextView_name2);
		average2Text = (TextView) rootView.findViewById(R.id.fragmentRankingMain_TextView_average2);
		arrow2Image = (ImageView) rootView.findViewById(R.id.fragmentRankingMain_ImageView_arrow2);

		face3Image = (ImageView) rootView.findViewById(R.id.fragmentRankingMain_ImageView_face3);
		department3Text = (TextView) rootView.findViewById(R.id.fragmentRankingMain_TextView_department3);
		name3Text = (TextView) rootView.findViewById(R.id.fragmentRankingMain_TextView_name3);
		totalCount3Text = (TextView) rootView.findViewById(R.id.fragmentRankingMain_TextView_totalCount3);
		average3Text = (TextView) rootView.findViewById(R.id.fragmentRankingMain_TextView_average3);
		arrow3Image = (ImageView) rootView.findViewById(R.id.fragmentRankingMain_ImageView_arrow3);
		return rootView;
	}

	/**
	 * Empties the face image and texts of all three slots. Titles and visibility are left as they
	 * are.
	 */
	private void clearItemViews()
	{
		face1Image.setImageBitmap(null);
		department1Text.setText("");
		name1Text.setText("");

		face2Image.setImageBitmap(null);
		department2Text.setText("");
		name2Text.setText("");
		average2Text.setText("");

		face3Image.setImageBitmap(null);
		department3Text.setText("");
		name3Text.setText("");
		totalCount3Text.setText("");
		average3Text.setText("");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		AppLog.e(getClass().getSimpleName(), "onViewCreated()");
		super.onViewCreated(view, savedInstanceState);
		// Each tappable slot box gets its own listener, built with this fragment so the listener
		// can act on it.
		itemBox1.setOnClickListener(new RankingSubOpenListener(this));
		itemBox2.setOnClickListener(new RankingSubOpenListener2(this));
		itemBox3.setOnClickListener(new RankingSubOpenListener3(this));
		leftDateButton.setOnClickListener(new RankingDateNextListener(this));
		rightDateButton.setOnClickListener(new RankingDatePrevListener(this));

		// Starts with the monthly title until a refresh picks the title for the current mode.
		title1Text.setText(Html.fromHtml(getString(R.string.underline_king_of_workingTime_thisMonth)));
		clearItemViews();
		// Nothing is fetched here directly; the profile reply arrives later in
		// RankingStatusCallback.
		CMApplication.getInstance().fetchProfile(isFirstLoad, new RankingStatusCallback(this));
	}

	public static void setAllMembers(FragmentMember_RankingMain fragment, boolean isTrue)
	{
		fragment.isAllMembers = isTrue;
	}

	public static boolean isAllMembers(FragmentMember_RankingMain fragment)
	{
		return fragment.isAllMembers;
	}

	public static void triggerRefresh(FragmentMember_RankingMain fragment)
	{
		fragment.refreshRanking();
	}

	/**
	 * The order of steps matters. First the current period is normalised, then the next and
	 * previous periods are derived from it, then the labels are shown, and only then is ranking
	 * data drawn or requested.
	 */
	private void refreshRanking()
	{
		// With no selected date the current moment is used, so a first refresh shows the current
		// month or year.
		if(currentDateInfo == null || currentDateInfo.date == null)
		{
			currentDateInfo = new DateEntry();
			currentDateInfo.date= Calendar.getInstance();
		}

		// Rebuilds currentDateInfo from its own date, so its label matches the current mode after
		// a toggle.
		if(isMonthly)
		{
			currentDateInfo = SpanColorizer.buildYearOnlyLabel(mainActivity, currentDateInfo.date);
		}
		else
		{
			currentDateInfo = SpanColorizer.buildYearLabel(mainActivity, currentDateInfo.date);
		}

		// cal starts as "now" in the default zone and is the reference for deciding whether a next
		// period exists.
		TimeZone zone = TimeZone.getDefault();
		Calendar cal = Calendar.getInstance();

		cal.setTimeZone(zone);
		if(isMonthly)
		{
			title1Text.setText(Html.fromHtml(getString(R.string.underline_king_of_workingTime_thisYear)));

			// In year mode, a current year equal to or after this year has no next period, so the
			// right button is hidden. Otherwise cal is moved to the current year plus one to build
			// nextDateInfo.
			if(currentDateInfo.date.get(Calendar.YEAR) >= cal.get(Calendar.YEAR))
			{
				rightDateButton.setVisibility(View.INVISIBLE);
			}
			else
			{
				cal.setTime(currentDateInfo.date.getTime());
				cal.add(Calendar.YEAR, 1);
				nextDateInfo = SpanColorizer.buildYearOnlyLabel(mainActivity, cal);
				rightDateButton.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			title1Text.setText(Html.fromHtml(getString(R.string.underline_king_of_workingTime_thisMonth)));
			// Year and month are joined into one number in yyyyMM form. Month index 0 becomes
			// "01", so year Y in January gives Y*100+1, and later months always compare larger.
			String target = String.format("%02d", currentDateInfo.date.get(Calendar.YEAR)) + String.format("%02d", currentDateInfo.date.get(Calendar.MONTH) + 1);
			String now = String.format("%02d", cal.get(Calendar.YEAR)) + String.format("%02d", cal.get(Calendar.MONTH) + 1);

			// When the shown month is this month or later, there is no next month to offer and the
			// right button is hidden.
			if(Integer.valueOf(target) >= Integer.valueOf(now))
			{
				rightDateButton.setVisibility(View.INVISIBLE);
			}
			else
			{
				// cal is overwritten with the shown date before adding one month. Calendar.add
				// carries December over into January of the following year.
				cal.setTime(currentDateInfo.date.getTime());
				cal.add(Calendar.MONTH, 1);
				nextDateInfo = SpanColorizer.buildYearLabel(mainActivity, cal);
				rightDateButton.setVisibility(View.VISIBLE);
			}
		}

		// The previous period is always offered, one year or one month back. For example, stepping
		// back from month index 0 gives month index 11 of the year before.
		Calendar beforDate = Calendar.getInstance();
		beforDate.setTimeZone(zone);
		beforDate.setTime(currentDateInfo.date.getTime());

		if(isMonthly)beforDate.add(Calendar.YEAR, -1);
		else beforDate.add(Calendar.MONTH, -1);

		if(isMonthly)prevDateInfo = SpanColorizer.buildYearOnlyLabel(mainActivity, beforDate);
		else prevDateInfo = SpanColorizer.buildYearLabel(mainActivity, beforDate);

		// The null checks let a missing label leave a button's text unchanged.
		if (currentDateInfo != null) centerDateText.setText("" + currentDateInfo.label);
		if (prevDateInfo != null) leftDateButton.setText(prevDateInfo.label);
		if (nextDateInfo != null) rightDateButton.setText(nextDateInfo.label);

		// The month value sent to the server: 0 means a whole year, otherwise it is the 1-based
		// month. For example, a Calendar.MONTH of 2 gives 3.
		int targetDate = 0;
		if(isMonthly) targetDate = 0;
		else targetDate = (currentDateInfo.date.get(Calendar.MONTH) + 1);
		// The policy (cached after its first load) decides on every refresh whether the previous
		// period can be shown.
		CMApplication.getInstance().loadProfile(new RankingListCallback(this));
		AppLog.e(TAG, "mNetResultGetRanks:" + rankResult);

		// 한번 받은 데이터는 다시 쿼리하지 않음
		if(rankResult != null)
		{
			renderRanking(rankResult);
		}
		else
		{
			// Queries with the shown period's year and the month value computed above; the reply
			// arrives in RankingMainResponseHandler.
			fetchRanking(currentDateInfo.date.get(Calendar.YEAR), targetDate);
		}
	}

	/**
	 * Static entry point to isWithinPolicyPeriod for code holding a fragment reference.
	 */
	public static boolean checkWithinPolicy(FragmentMember_RankingMain fragment, String policyMillis, Calendar target)
	{
		return fragment.isWithinPolicyPeriod(policyMillis, target);
	}

	/**
	 * Returns true when the period one step before targetCal is the same as, or later than, the
	 * period holding the parsed policy time. The comparison uses years in year mode and yyyyMM
	 * numbers in month mode.
	 */
	private boolean isWithinPolicyPeriod(String policyMs, Calendar targetCal)
	{
		TimeZone zone = TimeZone.getDefault();
		Calendar now = Calendar.getInstance();
		now.setTimeZone(zone);
		// Works on a copy of targetCal's instant, so the caller's Calendar is not shifted by the
		// add below.
		now.setTime(targetCal.getTime());

		Calendar policyDate = Calendar.getInstance();
		policyDate.setTimeInMillis(DateFormatter2.parseToMillis(policyMs));
		// Setting the zone after the millis keeps the same instant and only changes how its fields
		// are read.
		policyDate.setTimeZone(zone);

		if(isMonthly)
		{
			// 1. 현재 Ranking 정책 중인지 판단한다. 
			now.add(Calendar.YEAR, -1);
			
			String nowStr = "" + String.format("%04d", now.get(Calendar.YEAR));
			int otherStr1 = Integer.valueOf(nowStr);
			
			String timeStr = "" + String.format("%04d", policyDate.get(Calendar.YEAR));
			int otherStr2 = Integer.valueOf(timeStr);
			
			// For example, a target in year Y steps back to Y-1. That gives true for a policy time
			// in year Y-1 or earlier, and false for one in year Y.
			if(otherStr1 >= otherStr2) { return true; }
		}
		else
		{
			// 2. 현재 Ranking 정책 중인지 판단한다.
			now.add(Calendar.MONTH, -1);
			// Both sides have the form yyyyMM. For a target in month M of year Y the left side is
			// the month before, so a policy time in that month or earlier gives true and one in
			// month M gives false.
			int otherStr1 = Integer.valueOf(String.format("%04d", now.get(Calendar.YEAR)) + String.format("%02d", now.get(Calendar.MONTH) + 1) );
			int otherStr2 = Integer.valueOf(String.format("%04d", policyDate.get(Calendar.YEAR)) + String.format("%02d", policyDate.get(Calendar.MONTH) + 1) );

			AppLog.e("", "monthTarget:" + otherStr1 + ",\tmonthPolicy:" + otherStr2);
			
			if(otherStr1 >= otherStr2) return true;
		}

		return false;
	}

	/**
	 * Left empty; refreshes go through triggerRefresh or reloadWithDate.
	 */
	@Override
	public void refreshData() {}

	public static void reloadWithDate(FragmentMember_RankingMain fragment, Calendar calendar)
	{
		fragment.reloadForDate(calendar);
	}

	/**
	 * Switches to another period. Slot 1 and the record box are hidden until renderRanking shows
	 * them again for data that has entries.
	 */
	private void reloadForDate(Calendar calendar)
	{
		itemBox1.setVisibility(View.GONE);
		recItemBox.setVisibility(View.GONE);

		// clear prev results.
		rankResult = null;
		clearItemViews();

		// recall server query
		setSelectedDate(calendar);
		refreshRanking();
	}

	public static void setRankResult(FragmentMember_RankingMain fragment, PlaceDetailLists result)
	{
		fragment.rankResult = result;
	}

	public static PlaceDetailLists getRankResult(FragmentMember_RankingMain fragment)
	{
		return fragment.rankResult;
	}

	/**
	 * Shows the progress dialog before starting the load. Any exception thrown while building or
	 * calling CalendarApi is printed and not rethrown.
	 */
	private void fetchRanking(int year, int tabId)
	{
		try
		{
			mainActivity.showProgressDialog(false);
			CalendarApi api = new CalendarApi(mainActivity);
			api.loadCalendar(isAllMembers, year, tabId, new RankingMainResponseHandler(this));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void renderRankingOf(FragmentMember_RankingMain fragment, PlaceDetailLists result)
	{
		fragment.renderRanking(result);
	}

	/**
	 * Fills three slots. Slot 1 takes the first entry of extraItems, and only in all-members mode.
	 * Slot 2 takes rootItems and slot 3 takes childItems, using either each list's first entry or
	 * the signed-in user's entry. A slot whose list is null or empty keeps whatever it showed
	 * before.
	 */
	private void renderRanking(PlaceDetailLists result)
	{
		ItemWrapper wrapper = null;

		if (isAllMembers && result.extraItems != null && result.extraItems.size() > 0)
		{
			itemBox1.setVisibility(View.VISIBLE);
			wrapper = result.extraItems.get(0);

			if (wrapper.item != null)
			{
				department1Text.setText("" + wrapper.item.remark);
				// The name line is built from three fields of the record by
				// LocaleTextFormatter.formatThreeParts.
				name1Text.setText("" + LocaleTextFormatter.formatThreeParts(wrapper.item.subtitle, wrapper.item.memo, wrapper.item.createdAt));

				try
				{
					WorkRecord tempObject = wrapper.item;
					face1Image.setOnClickListener(new RankingMemberClickListener(this, tempObject));
					// Failures while setting the tap listener or loading the face image are
					// ignored, so the text fields stay filled.
					imageLoader.displayImage(wrapper.item.status, face1Image, displayOptions, null);
				}
				catch (Exception e){}
			}
		}
		else
		{
			itemBox1.setVisibility(View.GONE);
		}
		
		if (result.rootItems != null && result.rootItems.size() > 0)
		{
			recItemBox.setVisibility(View.VISIBLE);

			// Rank shown in the title, 1-based; it stays 1 in all-members mode because the first
			// entry is used.
			int order = 1;
			if(!isAllMembers)
			{
				// The list is scanned for the entry whose recordNo equals the signed-in user's
				// idx. The last match wins, and order becomes its index plus one. If there is no
				// match, wrapper stays null because slot 1 is skipped outside all-members mode,
				// and slot 2 is left as cleared.
				for(int i=0; i<result.rootItems.size(); i++)
				{
					if(result.rootItems.get(i).item.recordNo == UserSession.getCurrentUser(mainActivity).idx)
					{
						wrapper = result.rootItems.get(i);
						order = (i + 1);
					}
				}
			}
			else
			{
				wrapper = result.rootItems.get(0);
			}
			
			if (wrapper != null && wrapper.item != null)
			{
				// The rank is formatted into the title string, for example an order of 3 becomes
				// the number 3 in the text.
				title2Text.setText(Html.fromHtml(String.format(getString(R.string.underline_winer_of_startingWorking), order)));
				department2Text.setText("" + wrapper.item.remark);
				name2Text.setText("" + LocaleTextFormatter.formatThreeParts(wrapper.item.subtitle, wrapper.item.memo, wrapper.item.createdAt));

				// Cleared before parsing so a failed parse leaves no stale average.
				average2Text.setText("");
				try
				{
					// wrapper.text is read as "HH:mm", e.g. "08:45" sets hour 8 and minute 45 on
					// today's date so it can be formatted as a time. A missing part or a
					// non-number throws, and the average text then stays empty.
					String[] result2 = wrapper.text.split(":");
					Calendar call = Calendar.getInstance();
					call.set(Calendar.HOUR_OF_DAY, Integer.valueOf(result2[0]));
					call.set(Calendar.MINUTE, Integer.valueOf(result2[1]));

					// Only the hour and minute matter; DateFormatter2.formatTime turns them into
					// the displayed time.
					Date date = new Date();
					date.setTime(call.getTimeInMillis());
					average2Text.setText("" + String.format(getString(R.string.averageAttendWorkingHours), DateFormatter2.formatTime(mainActivity, date, false)));
				}
				catch (Exception e){ }

				try
				{
					WorkRecord tempObject = wrapper.item;
					face2Image.setOnClickListener(new RankingMemberTapListener(this, tempObject));
					imageLoader.displayImage(wrapper.item.status, face2Image, displayOptions, null);
				}
				catch (Exception e){}
			}
		}
		
		if (result.childItems != null && result.childItems.size() > 0)
		{
			// Reset so slot 2's entry is not reused when the user is missing from childItems. In
			// that case slot 3 keeps its cleared texts.
			wrapper = null;
			int order = 1;
			if(!isAllMembers)
			{
				for(int i=0; i<result.childItems.size(); i++)
				{
					if(result.childItems.get(i).item.recordNo == UserSession.getCurrentUser(mainActivity).idx)
					{
						wrapper = result.childItems.get(i);
						order = (i + 1);
					}
				}
			}
			else
			{
				wrapper = result.childItems.get(0);
			}

			if (wrapper != null && wrapper.item != null)
			{
				title3Text.setText(Html.fromHtml(String.format(getString(R.string.underline_winer_of_finishingWorking), order)));
				department3Text.setText("" + wrapper.item.remark);
				name3Text.setText("" + LocaleTextFormatter.formatThreeParts(wrapper.item.subtitle, wrapper.item.memo, wrapper.item.createdAt));
				// wrapper.count is formatted into the allLate string.
				totalCount3Text.setText("" + String.format(getString(R.string.allLate), wrapper.count));

				average3Text.setText("");
				try
				{
					// Same "HH:mm" parse as slot 2, with the default zone set explicitly. A bad
					// value leaves average3Text empty.
					String[] data2 = wrapper.text.split(":");
					TimeZone zone = TimeZone.getDefault();
					Calendar cal = Calendar.getInstance();
					cal.setTimeZone(zone);
					cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(data2[0]));
					cal.set(Calendar.MINUTE, Integer.valueOf(data2[1]));

					Date date = new Date();
					date.setTime(cal.getTimeInMillis());
					average3Text.setText(""+ String.format(getString(R.string.averageAttendWorkingHours), DateFormatter2.formatTime(mainActivity, date, false)));
				}
				catch (Exception e){ }

				try
				{
					WorkRecord tempObject = wrapper.item;
					// The face image opens the member through RankingMemberSelectListener, built
					// with this fragment and the entry's record.
					face3Image.setOnClickListener(new RankingMemberSelectListener(this, tempObject));
					imageLoader.displayImage(wrapper.item.status, face3Image, displayOptions, null);
				}
				catch (Exception e){}
			}
		}
	}
	
	/**
	 * This and each lifecycle override below only log the callback name and then delegate to the
	 * base class.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		AppLog.e(getClass().getSimpleName(), "onActivityCreated()");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart()
	{
		AppLog.e(getClass().getSimpleName(), "onStart()");
		super.onStart();
	}

	@Override
	public void onResume()
	{
		AppLog.e(getClass().getSimpleName(), "onResume()");
		super.onResume();
	}

	@Override
	public void onPause()
	{
		AppLog.e(getClass().getSimpleName(), "onPause()");
		super.onPause();
	}

	@Override
	public void onStop()
	{
		AppLog.e(getClass().getSimpleName(), "onStop()");
		super.onStop();
	}

	@Override
	public void onDestroyView()
	{
		AppLog.e(getClass().getSimpleName(), "onDestroyView()");
		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		AppLog.e(getClass().getSimpleName(), "onDestroy()");
		super.onDestroy();
	}

	@Override
	public void onDetach()
	{
		AppLog.e(getClass().getSimpleName(), "onDetach()");
		super.onDetach();
	}

	/**
	 * Adds nothing to the saved state; everything the fragment shows is rebuilt from its fields
	 * and queries.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		AppLog.e(getClass().getSimpleName(), "onSaveInstanceState()");
		super.onSaveInstanceState(outState);
	}
}
