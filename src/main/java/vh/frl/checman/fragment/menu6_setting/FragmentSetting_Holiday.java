/*
 * Manages a list of holidays: it loads them into a ListView, opens ActivityHolidayPicker to create
 * or edit one, and turns the picker's result into a delete, update or create request through
 * WorkplaceApi. Each request first shows the progress dialog and then passes this fragment to a
 * callback object. The static accessors let other classes read and replace the fragment's list,
 * adapter and view, and start the picker or a reload. onCreateView must bind the header and list
 * before onViewCreated attaches the click listener and starts the first load.
 */
package vh.frl.checman.fragment.menu6_setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import app.core.AppLog;
import app.core.HolidayRecord;
import app.core.HeaderLayout;
import app.core.HolidayAddCallback;
import app.core.HolidayAddClickListener;
import app.core.HolidayBackClickListener;
import app.core.HolidayDeleteCallback;
import app.core.HolidayItemClickListener;
import app.core.HolidayListAdapter;
import app.core.HolidayListCallback;
import app.core.HolidayUpdateCallback;
import app.core.WorkplaceApi;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.activity.util.ActivityHolidayPicker;
import vh.frl.checman.fragment.BaseFragment;

public class FragmentSetting_Holiday extends BaseFragment
{
	//============== Basic ==============
	public static String TAG = "FragmentSetting_Holiday";

	//============== Build ==============
	private ArrayList<HolidayRecord> holidays;
	private HeaderLayout headerButtonGroup;
	private ListView listView;
	private HolidayListAdapter holidayAdapter;
	private AdapterView.OnItemClickListener itemClickListener;

	{
		// Built once per instance, before any view exists, and attached to the list only in
		// onViewCreated.
		itemClickListener= new HolidayItemClickListener(this);
	}

	//============== onActivityResult ==============
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// If the picker was cancelled or returned no Intent, the list is left as it is.
		if(resultCode != Activity.RESULT_OK)
			return;

		if(data==null)
			return;

		switch(requestCode)
		{
		// result of ActivityHolidayPicker: delete, update or add
		case 61058:
			// openHolidayPicker puts no position, so a new holiday comes back as -1. editHoliday
			// sends the row's position.
			int holidayPosition= data.getIntExtra("DATA_POSITION", -1);
			HolidayRecord thisHoliday=(HolidayRecord)data.getSerializableExtra(HolidayRecord.holidayTag);

			// The delete flag is checked before the id, so a flagged record is deleted whatever
			// its id is.
			if(data.getBooleanExtra("DATA_DELETE", false))
				deleteHoliday(thisHoliday, holidayPosition);
			else
			{
				// An id of 0 or more means a stored record and goes to update. An id of -1 goes to
				// add, which takes no position.
				if(thisHoliday.holidayId>-1)
					updateHoliday(thisHoliday, holidayPosition);
				else
					addHoliday(thisHoliday);
			}
			break;
		default:
			break;
		}
	}

	//============== initViewElements ==============
	@Override
	public void initViews()
	{
		headerButtonGroup.titleText.setText(R.string.Setting_title1_manageHolidays);
		headerButtonGroup.leftButton.setTextWhite(headerButtonGroup.leftButton.getText().toString(), new HolidayBackClickListener(this));
		headerButtonGroup.rightButton.setTextBlue(headerButtonGroup.rightButton.getText().toString(), new HolidayAddClickListener(this));
	}

	private void openHolidayPicker()
	{
		Intent intent= new Intent(mainActivity, ActivityHolidayPicker.class);
		// CLEAR_TOP together with SINGLE_TOP reuses a picker already on top of the task instead of
		// stacking a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Both ways of opening the picker use the request code 61058, which must match the case in
		// onActivityResult. The extras decide between add, edit and delete.
		startActivityForResult(intent, 61058);
	}

	private void editHoliday(HolidayRecord holiday, int position)
	{
		Intent intent= new Intent(mainActivity, ActivityHolidayPicker.class);
		intent.putExtra("DATA_POSITION", position);
		intent.putExtra(HolidayRecord.holidayTag, holiday);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivityForResult(intent, 61058);
	}

	//============== Callback ==============
	@Override
	public boolean isSelfView()
	{
		return true;
	}

	@Override
	public void refreshData() {}

	@Override
	public String getFragmentName()
	{
		return TAG;
	}

	@Override
	public boolean isOtherView()
	{
		return false;
	}

	//============== Lifecycle ==============
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View wrapper=inflater.inflate(R.layout.fragment_setting_holiday, null);
		headerButtonGroup=(HeaderLayout)wrapper.findViewById(R.id.fragmentSettingHoliday_WriteHeaderButtonGroup);
		listView=(ListView)wrapper.findViewById(R.id.fragmentSettingHoliday_ListView);
		return wrapper;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		AppLog.e(this.getClass().getSimpleName(), "onViewCreated()");
		super.onViewCreated(view, savedInstanceState);
		// A null divider removes the separator lines between rows.
		listView.setDivider(null);
		listView.setOnItemClickListener(itemClickListener);
		// No adapter or list is set here. They are assigned only through setHolidays and
		// setHolidayAdapter.
		loadHolidays();
	}

	//============== Request API ==============
	private void loadHolidays()
	{
		// An exception thrown while the request is being started is only printed. The list stays
		// unchanged.
		try
		{
			mainActivity.showProgressDialog(false);
			new WorkplaceApi(mainActivity).getAlarms(new HolidayListCallback(this));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void updateHoliday(HolidayRecord holiday, int position)
	{
		try
		{
			mainActivity.showProgressDialog(false);
			// Only the id, title, kind, startDay and endDay of the record reach the server.
			new WorkplaceApi(mainActivity).updateHoliday(holiday.holidayId, holiday.title, holiday.kind, holiday.startDay, holiday.endDay, new HolidayUpdateCallback(this));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void addHoliday(HolidayRecord holiday)
	{
		try
		{
			mainActivity.showProgressDialog(false);
			// No id is sent, since the record has none yet.
			new WorkplaceApi(mainActivity).createSchedule(holiday.title, holiday.kind, holiday.startDay, holiday.endDay, new HolidayAddCallback(this));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void deleteHoliday(HolidayRecord holiday, int position)
	{
		try
		{
			mainActivity.showProgressDialog(false);
			// The callback is given the position so it can find the row that matches the deleted
			// record.
			new WorkplaceApi(mainActivity).deleteHoliday(holiday.holidayId, new HolidayDeleteCallback(this, position));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	//============== Accessors ==============
	public static ActivityMain getMainActivity(FragmentSetting_Holiday fragment)
	{
		return fragment.mainActivity;
	}

	public static ArrayList<HolidayRecord> getHolidays(FragmentSetting_Holiday fragment)
	{
		return fragment.holidays;
	}

	public static void setHolidays(FragmentSetting_Holiday fragment, ArrayList<HolidayRecord> holidays)
	{
		fragment.holidays= holidays;
	}

	public static void requestNewHoliday(FragmentSetting_Holiday fragment)
	{
		// Opens the picker with no extras, which leads to the add path when it returns.
		fragment.openHolidayPicker();
	}

	public static void requestEditHoliday(FragmentSetting_Holiday fragment, HolidayRecord holiday, int position)
	{
		fragment.editHoliday(holiday, position);
	}

	public static ListView getListView(FragmentSetting_Holiday fragment)
	{
		return fragment.listView;
	}

	public static void setHolidayAdapter(FragmentSetting_Holiday fragment, HolidayListAdapter holidayAdapter)
	{
		fragment.holidayAdapter= holidayAdapter;
	}

	public static HolidayListAdapter getHolidayAdapter(FragmentSetting_Holiday fragment)
	{
		return fragment.holidayAdapter;
	}

	public static void reloadHolidays(FragmentSetting_Holiday fragment)
	{
		// Fetches the whole list again through the same request used on first display.
		fragment.loadHolidays();
	}

}
