/*
 * Shows an Android list of members for one selected day, under a header bar that labels the
 * previous, current and next day. updateDates builds those labels from currentDate, hides the
 * forward button when the shown day is today or later, and then asks CMApplication to load the
 * profile through MemberListLoadCallback. loadItems empties the list and requests members for a
 * given day, passing a flag that says whether that day is today. Row actions arrive through
 * MultiIndexListener: onFirst opens a detail fragment, while onSecond and onRange send requests
 * for the row's record number. The static methods take the fragment as an argument and expose its
 * private fields and methods to the listener and callback objects that are built with it.
 */
package vh.frl.checman.fragment.menu2_member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import app.core.ApiContext;
import app.core.AppLog;
import app.core.SpanColorizer;
import app.core.AttendPolicyResponse;
import app.core.AttendanceStateFormatter;
import app.core.DateEntry;
import app.core.DateFormatter2;
import app.core.DateUtils2;
import app.core.HeaderLayout;
import app.core.HolidayListResponse;
import app.core.ImageButtonIconText2;
import app.core.LayoutBlock;
import app.core.MemberAskCallback;
import app.core.MemberListAdapter;
import app.core.MemberListFilterClickListener;
import app.core.MemberListItemClickListener;
import app.core.MemberListLoadCallback;
import app.core.MemberListResetClickListener;
import app.core.MemberListResultCallback;
import app.core.MemberListSortClickListener;
import app.core.MemberRecordCallback;
import app.core.MultiIndexListener;
import app.core.ResultHolder;
import app.core.ScheduleEntry;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

/**
 * A simple {@link Fragment} subclass.
 *
 */
public class FragmentMember_List extends BaseFragment implements MultiIndexListener
{
  /**
   * Returned by getFragmentName; it is public, static and not final, so any code can reassign it.
   */
  public static String TAG = FragmentMember_List.class.getSimpleName(); 



  /**
   * Its rightButton doubles as the "Go Today" action, which appears only while the shown day is
   * before today.
   */
  private HeaderLayout writeHeaderButtonGroup = null;

  private RelativeLayout subBar = null;
  private ListView listView = null;

  /**
   * The three date-bar views are null until onCreateView runs, so updateDates and the highlight
   * setters depend on that call having happened.
   */
  private ImageButtonIconText2 leftDateButton;
  private TextView centerDateText;
  private ImageButtonIconText2 rightDateButton;


  /**
   * These static getters take the fragment as an argument, and no code in this class calls them.
   */
  public static ActivityMain getMainActivity(FragmentMember_List frag){
	  return frag.mainActivity;
  }
  public static HeaderLayout getWriteHeaderButtonGroup(FragmentMember_List frag){
	  return frag.writeHeaderButtonGroup;
  }

  public static ListView getListView(FragmentMember_List frag){
	  return frag.listView;
  }
  public static ImageButtonIconText2 getLeftDateButton(FragmentMember_List frag){
	  return frag.leftDateButton;
  }

  /**
   * currentDate is the day on screen; previousDate and nextDate hold the labelled neighbours.
   * nextDate is rewritten only when the shown day is before today, so otherwise it keeps the value
   * from an earlier call.
   */
  private DateEntry currentDate = null;
  private DateEntry previousDate = null;
  private DateEntry nextDate = null;


  public FragmentMember_List()
  {
    super();
  }


	  public static DateEntry getPreviousDate(FragmentMember_List frag){
		  return frag.previousDate;
	  }


	  public static DateEntry getNextDate(FragmentMember_List frag){
		  return frag.nextDate;
	  }

	  public static void setCurrentDate(FragmentMember_List frag, DateEntry date){
		  frag.currentDate = date;
	  }
	  public static DateEntry getCurrentDate(FragmentMember_List frag){
		  return frag.currentDate;
	  }

	  
	  

  /**
   * Wraps the caller's Calendar in a new DateEntry without a label; updateDates fills in the label
   * later. The Calendar reference is stored as given, so later changes the caller makes to it move
   * the shown day.
   */
  public void setCurrentDate(Calendar date)
  {
    this.currentDate = new DateEntry();
    this.currentDate.date = date;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated with no parent and returned as the fragment's root view.
    View root = inflater.inflate(R.layout.fragment_member_list, null);

    LinearLayout rootView = (LinearLayout)root.findViewById(R.id.fragmentMemberList_LinearLayout_root);
    rootView.setBackgroundColor(mainActivity.getResources().getColor(R.color.color_darkgray));

    listView = (ListView)root.findViewById(R.id.fragmentMemberList_ListView);

    writeHeaderButtonGroup = (HeaderLayout)root.findViewById(R.id.fragmentMemberList_WriteHeaderButtonGroup);

    /**
     <!-- DATE HEADER BAR -->
     +----------------------------------------+
     | (back) (text) (forward)                |
     +----------------------------------------+
     */
    subBar = (RelativeLayout)root.findViewById(R.id.fragmentMemberList_RelativeLayout_subBar);
    leftDateButton = (ImageButtonIconText2)root.findViewById(R.id.fragmentMemberList_ImageButtonIconText_leftDate);
    centerDateText = (TextView)root.findViewById(R.id.fragmentMemberList_TextView_centerDate);
    rightDateButton = (ImageButtonIconText2)root.findViewById(R.id.fragmentMemberList_ImageButtonIconText_rightDate);

    return root;
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState)
  {
  	// Runs after onCreateView, so the views found there are ready when listeners are attached.
  	AppLog.e(getClass().getSimpleName(), "onViewCreated()");
    super.onViewCreated(v, savedInstanceState);

    listView.setDivider(null);


	  // Each date button is given a listener built around this fragment, so a click can reach its
	  // state through the static accessors.
	  leftDateButton.setOnClickListener(new MemberListFilterClickListener(this));
	  rightDateButton.setOnClickListener(new MemberListSortClickListener(this));

    // The first updateDates call here triggers the first profile load for the list.
    this.updateDates();
  }

  /**
   * Field initialisers run at construction time, so this listener gets the fragment before any
   * view exists.
   */
  private View.OnClickListener goTodayListener = new MemberListResetClickListener(this);

  public static void setPosition(FragmentMember_List frag, int val)
  {
	  frag.position = val;
  }

  public static int getPosition(FragmentMember_List frag){
	  return frag.position;
  }
  /**
   * Starts at 0 and is read or written only through the static accessors.
   */
  private int position = 0;


  
  
  
  public static  void refreshDates(FragmentMember_List frag)
  {
	  frag.updateDates();
  }
  
  /**
   * Recomputes every date label from currentDate and ends by reloading the profile, so each date
   * change also refreshes the list. Nothing in this method makes the left button visible again
   * after it is hidden below.
   */
  private void updateDates()
  {
    /**
     <!-- DATE HEADER BAR -->
     +----------------------------------------+
     | (back) (text) (forward)                |
     +----------------------------------------+
     */
    this.leftDateButton.setVisibility(View.INVISIBLE);
    this.rightDateButton.setVisibility(View.INVISIBLE);

    // With no date set, the bar falls back to the current moment.
    if (currentDate == null || currentDate.date == null) {
      currentDate = new DateEntry();
      currentDate.date = Calendar.getInstance();
    }
    
    // currentDate is replaced by the labelled entry; the current day passes true, while both
    // neighbours pass false.
    this.currentDate = SpanColorizer.buildDayLabel(this.mainActivity, this.currentDate.date, true);

    
     Calendar rightNow= Calendar.getInstance();
     // Both keys are fixed-width yyyyMMdd strings, so comparing them as integers follows calendar
     // order. MONTH is zero-based, so month index 2 with day 5 appends "03" and then "05" to the
     // four-digit year.
     StringBuilder keyToday = new StringBuilder( String.format("%04d", rightNow.get(Calendar.YEAR)) );
     keyToday.append( String.format("%02d", rightNow.get(Calendar.MONTH)+1) );
     keyToday.append( String.format("%02d", rightNow.get(Calendar.DAY_OF_MONTH)) );

     StringBuilder keyThis = new StringBuilder( String.format("%04d", this.currentDate.date.get(Calendar.YEAR)) );
     keyThis.append( String.format("%02d", this.currentDate.date.get(Calendar.MONTH)+1) );
     keyThis.append( String.format("%02d", this.currentDate.date.get(Calendar.DAY_OF_MONTH)) );
     
     // A shown day of today or later, which setCurrentDate can supply, hides the forward button
     // and removes "Go Today" from the layout with GONE.
     if(Integer.valueOf(keyToday.toString()) <= Integer.valueOf(keyThis.toString()) ){
         this.rightDateButton.setVisibility(View.INVISIBLE);
    	 this.writeHeaderButtonGroup.rightButton.setVisibility(View.GONE);
     }else{
    	 this.writeHeaderButtonGroup.rightButton.setVisibility(View.VISIBLE);
    	 this.writeHeaderButtonGroup.rightButton.setTextWhite(getString(R.string.Go_Today), goTodayListener);
         // Copies the shown day's time before adding one day, so currentDate is not changed; add()
         // carries the change into the next month or year as needed.
         Calendar next = Calendar.getInstance();
         next.setTime(this.currentDate.date.getTime());
         next.add(Calendar.DAY_OF_YEAR, 1);
         this.nextDate = SpanColorizer.buildDayLabel(this.mainActivity, next, false);
         this.rightDateButton.setVisibility(View.VISIBLE);
     }


    // The previous day is always computed, with no lower limit.
    Calendar previous = Calendar.getInstance();
    previous.setTime(this.currentDate.date.getTime());
    previous.add(Calendar.DAY_OF_YEAR, -1);
    this.previousDate = SpanColorizer.buildDayLabel(this.mainActivity, previous, false);

    if (this.currentDate != null) {
      // The empty-string concatenation turns a null label into the text "null".
      this.centerDateText.setText(this.currentDate.label+"");
    }

    if (this.previousDate != null) {
      this.leftDateButton.setText(this.previousDate.label);
    }

    // If the forward button was hidden above, this can set a label left over from an earlier call
    // onto the invisible button.
    if (this.nextDate != null) {
      this.rightDateButton.setText(this.nextDate.label);
    }

    // The load goes through CMApplication, and MemberListLoadCallback receives the result with
    // this fragment.
    CMApplication.getInstance().loadProfile(new MemberListLoadCallback(this));
  }

  private MemberListAdapter adapter = null;

  /**
   * Stays null until loadItems replaces it with a fresh empty list; the three row handlers index
   * into it.
   */
  private ArrayList<ResultHolder> items = null;


  public static AttendPolicyResponse getStore(FragmentMember_List frag){
	  return frag.store;
  }

  public static void setStore(FragmentMember_List frag, AttendPolicyResponse value){
	  frag.store = value;
  }
  /**
   * The policy and holiday responses are kept here through the static setters so they can be read
   * back later.
   */
  private AttendPolicyResponse store;

  
  public static HolidayListResponse getFilter(FragmentMember_List frag){
	  return frag.filter;
  }

  public static void setFilter(FragmentMember_List frag, HolidayListResponse value){
	  frag.filter = value;
  }
  private HolidayListResponse filter;
  
  
  public static boolean isDateAllowed(FragmentMember_List frag, String joinDate, Calendar calendar, int flag)
  {
	  return frag.isDateAllowed(joinDate, calendar, flag);
  }
  /**
   * Moves a copy of calendar by flag days (negative means earlier) and builds its yyyyMMdd
   * integer. The result is true when that day is on or after the key that DateFormatter2 makes
   * from joinDate; a day equal to the join day counts as allowed.
   */
  private boolean isDateAllowed(String joinDate, Calendar calendar, int flag)
  {
    TimeZone tz = TimeZone.getDefault();
    Calendar date = Calendar.getInstance();
    date.setTimeZone(tz);
    date.setTime(calendar.getTime());
    date.add(Calendar.DAY_OF_YEAR, flag);

    int datecode = Integer.valueOf(String.format("%04d", date.get(Calendar.YEAR)) + String.format("%02d", date.get(Calendar.MONTH) + 1) + String.format("%02d", date.get(Calendar.DAY_OF_MONTH)));

    int joindate = DateFormatter2.toDateKey(joinDate);

    return datecode >= joindate;
  }

  public static boolean hasItemsOn(FragmentMember_List frag, HolidayListResponse policy, ArrayList schedules, Calendar calendar, int flag)
  {
	  return frag.hasItemsOn(policy, schedules, calendar, flag);
  }
  
  /**
   * Uses the same copy-and-shift as isDateAllowed, leaving the caller's Calendar untouched, and
   * asks AttendanceStateFormatter about the shifted day.
   */
  private boolean hasItemsOn(HolidayListResponse policy, ArrayList<ScheduleEntry> schedules, Calendar calendar, int flag){
	  Calendar date = Calendar.getInstance();
	  date.setTime(calendar.getTime());
	  date.add(Calendar.DAY_OF_YEAR, flag);
	  
	  
	  return AttendanceStateFormatter.isScheduledToday( policy,  schedules,  date);
  }
  
  public  static void setHeaderHighlighted(FragmentMember_List frag, boolean value) {
	  frag.setHeaderHighlighted(value);
  }
  /**
   * Only the bar background changes between the two states; the centre text is white in both.
   */
  private  void setHeaderHighlighted(boolean value)
  {
    if (value) {
      this.subBar.setBackgroundColor(this.mainActivity.getResources().getColor(R.color.color_cyan));
      this.centerDateText.setTextColor(this.mainActivity.getResources().getColor(R.color.color_white));
    }
    else {
      this.subBar.setBackgroundColor(this.mainActivity.getResources().getColor(R.color.color_lightgray));
      this.centerDateText.setTextColor(this.mainActivity.getResources().getColor(R.color.color_white));
    }
  }

  public static void setLeftDateHighlighted(FragmentMember_List frag, boolean value){
	  frag.setLeftDateHighlighted(value);
  }
  /**
   * Sets the left button to cyan when highlighted and light gray otherwise.
   */
  private void setLeftDateHighlighted(boolean value)
  {
    if (value) {
      this.leftDateButton.setColor(this.mainActivity.getResources().getColor(R.color.color_cyan));
    }
    else {
      this.leftDateButton.setColor(this.mainActivity.getResources().getColor(R.color.color_lightgray));
    }
  }

  public static void setRightDateHighlighted(FragmentMember_List frag, boolean value){
	  frag.setRightDateHighlighted(value);
  }
  /**
   * Same colour scheme as the left button, applied to the forward button.
   */
  private void setRightDateHighlighted(boolean value)
  {
    if (value) {
      this.rightDateButton.setColor(this.mainActivity.getResources().getColor(R.color.color_cyan));
    }
    else {
      this.rightDateButton.setColor(this.mainActivity.getResources().getColor(R.color.color_lightgray));
    }
  }

  public static void changeDate(FragmentMember_List frag, Calendar calendar){
	  frag.changeDate(calendar);
  }
  /**
   * The date must be set before updateDates, which relabels the bar and reloads from that date.
   */
  private void changeDate(Calendar calendar)
  {
    this.setCurrentDate(calendar);
    this.updateDates();
  }

  
 
  /**
   * Built at construction with this fragment and handed out through getItemClickListener.
   */
  private AdapterView.OnItemClickListener itemClickListener = new MemberListItemClickListener(this);

  public static AdapterView.OnItemClickListener getItemClickListener(FragmentMember_List frag){
	  return frag.itemClickListener;
  }
  
  /**
   * items must already hold the row, since unlike the other handlers this one has no try block.
   * Rows whose payload is not a LayoutBlock are ignored.
   */
  @Override
  public void onFirst(int position)
  {
      Object tag = ((ResultHolder) this.items.get(position)).payload;

      if (tag instanceof LayoutBlock)
      {
        LayoutBlock layout = (LayoutBlock)tag;

        // The detail fragment receives the row's layout and the Calendar of the day currently
        // shown.
        FragmentMember_Detail detail = new  FragmentMember_Detail();
        detail.setMember(layout, this.currentDate.date);

        mainActivity.showFragment(detail);
      }
  }

  /**
   * The payload is cast without a type check, so a row that is not a LayoutBlock throws, and the
   * catch below only prints the exception.
   */
  @Override
  public void onSecond(int position)
  {
    try {
      final LayoutBlock layout = (LayoutBlock)((ResultHolder)items.get(position)).payload;

      // Refreshes the list before the request is sent, and MemberAskCallback receives the
      // response.
      adapter.notifyDataSetChanged();

      mainActivity.showProgressDialog(false);

      new ApiContext(this.mainActivity).requestMemberAsk(layout.spec.recordNo, new MemberAskCallback(this));
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The row payload is cast and sent the same way as in onSecond; rangeFrom is passed as the
   * second request argument.
   */
  @Override
  public void onRange(int position, int rangeFrom, int rangeTo)
  {
    try
    {
      final LayoutBlock layout = (LayoutBlock)((ResultHolder)items.get(position)).payload;

      adapter.notifyDataSetChanged();

      mainActivity.showProgressDialog(false);

      // The record request uses the shown day with a 1-based month. rangeTo is not sent.
      new ApiContext(this.mainActivity).requestMemberRecord(layout.spec.recordNo, rangeFrom, this.currentDate.date.get(Calendar.YEAR), this.currentDate.date.get(Calendar.MONTH) + 1, this.currentDate.date.get(Calendar.DAY_OF_MONTH), new MemberRecordCallback(this));
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }




  public static ArrayList getItems(FragmentMember_List frag){
	  return frag.items;
  }
  
  
  
  
  public static MemberListAdapter getAdapter(FragmentMember_List frag){
	  return frag.adapter;
  }
  public static  void setAdapter(FragmentMember_List frag, MemberListAdapter adapter){
	  frag.adapter = adapter;
  }
  
  
  
  public static   void loadItems(FragmentMember_List frag, AttendPolicyResponse store, HolidayListResponse filter, int groupId, int year, int month, int day, int sort)
  {
	  frag.loadItems(store,filter, groupId, year, month, day, sort);
  }
  /**
   * month is 1-based, since it is compared with MONTH + 1; for example, month 3 matches Calendar
   * index 2. The today flag is 1 only when the year, month and day all match DateUtils2's
   * calendar, and it is passed both to the request and to the callback.
   */
  private void loadItems(AttendPolicyResponse store, HolidayListResponse filter, int groupId, int year, int month, int day, int sort)
  {
    try
    {
      int today;
      Calendar cal = DateUtils2.getCalendar();

      if ((year == cal.get(Calendar.YEAR)) && (month == cal.get(Calendar.MONTH) + 1) && (day == cal.get(Calendar.DAY_OF_MONTH)))
        today = 1;
      else
    	  today = 0;

      mainActivity.showProgressDialog(false);

      // The adapter and items are cleared before the request, so the list shows empty until
      // MemberListResultCallback fills it.
      this.listView.setAdapter(null);
      this.adapter = null;
      this.items = new ArrayList<>();

      new ApiContext(this.mainActivity).requestMemberList(store, filter, groupId, today, year, month, day, new MemberListResultCallback(this, today, sort, groupId));
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The lifecycle overrides from here down only log the callback name at error level through
   * AppLog.e and then call the superclass.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState){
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
	  public void onDetach(){
		  	AppLog.e(getClass().getSimpleName(), "onDetach()");
		  	super.onDetach();
		  }
		  
		  @Override
		  public void onSaveInstanceState(Bundle outState){
		  	AppLog.e(getClass().getSimpleName(), "onSaveInstanceState()");
		  	super.onSaveInstanceState(outState);
		  }
  
  @Override
  public String getFragmentName()
  {
    return TAG;
  }

  /**
   * Both view checks return true for this fragment.
   */
  @Override
  public boolean isSelfView()
  {
    return true;
  }

  @Override
  public boolean isOtherView()
  {
    return true;
  }

  /**
   * initViews and refreshData are empty here; setup happens in onCreateView and onViewCreated.
   */
  @Override
  public void initViews()
  {
  }

  @Override
  public void refreshData()
  {
  }
}
