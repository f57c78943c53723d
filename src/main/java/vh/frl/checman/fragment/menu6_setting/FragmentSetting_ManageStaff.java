/*
 * Shows the staff of a workplace in a ListView and handles the SelectionListener events on its
 * rows: a role change, an active-flag change and a removal each end in a WorkplaceApi request. The
 * list is loaded when the view is created, and again when the activity started with request code
 * 6234 returns OK. The list, adapter, view and click listener are exposed only through static
 * accessors that take the fragment. So the adapter must be set through setStaffAdapter before the
 * list can be redrawn.
 */
package vh.frl.checman.fragment.menu6_setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import app.core.AppLog;
import app.core.HeaderLayout;
import app.core.ResultHolder;
import app.core.ManageStaffAddClickListener;
import app.core.ManageStaffBackClickListener;
import app.core.ManageStaffFlagCallback;
import app.core.ManageStaffItemClickListener;
import app.core.ManageStaffLoadCallback;
import app.core.ManageStaffRateCallback;
import app.core.ManageStaffRemoveCallback;
import app.core.OptionRecord;
import app.core.SelectionListener;
import app.core.StaffListAdapter;
import app.core.WorkplaceApi;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

/**
 * Staff management list. Each action first changes the local OptionRecord and redraws the list, then
 * sends the change to the server. The callback receives the same values so it can act on the
 * result.
 */
public class FragmentSetting_ManageStaff extends BaseFragment implements SelectionListener
{
	//============== Build ==============
	public static String TAG="FragmentSetting_ManageStaff";
	private HeaderLayout headerButtonGroup;
	private ListView listView;
	private StaffListAdapter staffAdapter;
	/**
	 * loadStaff replaces this with a new empty list before each request. Until something adds to
	 * it, every row index used by the listener methods is out of range.
	 */
	private ArrayList<ResultHolder> staffList;
	private AdapterView.OnItemClickListener itemClickListener;

	{
		// Created per instance but not attached to the list here. Other code obtains it through
		// getItemClickListener.
		itemClickListener=new ManageStaffItemClickListener(this);
	}

	//============== initViewElements ==============
	@Override
	public void initViews()
	{
		headerButtonGroup.titleText.setText(R.string.Setting_title1_manageStaff);
		// The header button labels come from string resources and replace whatever text the layout
		// gave the buttons.
		headerButtonGroup.leftButton.setTextWhite(mainActivity.getResources().getString(R.string.button_back), new ManageStaffBackClickListener(this));
		headerButtonGroup.rightButton.setTextBlue(mainActivity.getResources().getString(R.string.button_add), new ManageStaffAddClickListener(this));
	}

	//============== Callback ==============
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
		return false;
	}

	//============== Listener ==============
	@Override
	public void onItemMoved(int from, int to)
	{
		try
		{
			// from indexes staffList, and the row's payload must be an OptionRecord. An index out of
			// range or a wrong payload type throws, is caught below, and no request is sent.
			OptionRecord member=(OptionRecord)staffList.get(from).payload;
			// to and parent are tied: to=1 gives parent 75, while any other value, such as 0, gives
			// 50. The same to is then sent as the admin setting.
			if(to==1)
				member.parent=75;
			else
				member.parent=50;
			// The row is redrawn before the request is sent, so the new role shows at once. A null
			// adapter throws here, and then no request is sent.
			staffAdapter.notifyDataSetChanged();

			mainActivity.showProgressDialog(false);
			// The server identifies the member by member.index. The callback gets the same to and
			// member.
			new WorkplaceApi(mainActivity).setMemberAdmin(member.index, to, new ManageStaffRateCallback(this, to, member));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onItemRangeChanged(int position, int action)
	{
		try
		{
			OptionRecord member=(OptionRecord)staffList.get(position).payload;
			// The action value is stored in depth as it is and sent unchanged as the active
			// setting. For example, action 0 gives depth 0 and setMemberActive(index, 0).
			member.depth=action;
			staffAdapter.notifyDataSetChanged();

			mainActivity.showProgressDialog(false);
			new WorkplaceApi(mainActivity).setMemberActive(member.index, action, new ManageStaffFlagCallback(this, action, member));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onPageSelected(int position)
	{
		try
		{
			// Unlike the two methods above, this one changes nothing locally before the request.
			// The callback receives only the row position.
			OptionRecord member=(OptionRecord)staffList.get(position).payload;

			mainActivity.showProgressDialog(false);
			new WorkplaceApi(mainActivity).removeMember(member.index, new ManageStaffRemoveCallback(this, position));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void refreshData()
	{
		//do nothing.
	}

	//============== Lifecycle ==============
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// These lifecycle overrides only log the event name and defer to the superclass.
		AppLog.e(this.getClass().getSimpleName(), "onCreate()");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// A shared header-plus-list layout is used, so the view ids carry the
		// fragmentHeaderListview prefix.
		View wrapper=inflater.inflate(R.layout.fragment_header_listview, null);
		listView=(ListView)wrapper.findViewById(R.id.fragmentHeaderListview_ListView);
		headerButtonGroup=(HeaderLayout)wrapper.findViewById(R.id.fragmentHeaderListview_WriteHeaderButtonGroup);
		return wrapper;
	}

	@Override
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState)
	{
		AppLog.e(this.getClass().getSimpleName(), "onInflate()");
		super.onInflate(activity, attrs, savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only the result code and request code are read, so a null data Intent is handled the
		// same as any other.
		if(resultCode!=Activity.RESULT_OK)
			return;

		switch(requestCode)
		{
		// staff list changed in the started activity: reload it
		case 6234:
			loadStaff();
			break;
		default:
			break;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		AppLog.e(this.getClass().getSimpleName(), "onViewCreated()");
		super.onViewCreated(view, savedInstanceState);

		// Removes the separator lines and then starts the first load.
		listView.setDivider(null);
		loadStaff();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		AppLog.e(this.getClass().getSimpleName(), "onActivityCreated()");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart()
	{
		AppLog.e(this.getClass().getSimpleName(), "onStart()");
		super.onStart();
	}

	@Override
	public void onResume()
	{
		AppLog.e(this.getClass().getSimpleName(), "onResume()");
		super.onResume();
	}

	@Override
	public void onPause()
	{
		AppLog.e(this.getClass().getSimpleName(), "onPause()");
		super.onPause();
	}

	@Override
	public void onStop()
	{
		AppLog.e(this.getClass().getSimpleName(), "onStop()");
		super.onStop();
	}

	@Override
	public void onDestroyView()
	{
		AppLog.e(this.getClass().getSimpleName(), "onDestroyView()");
		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		AppLog.e(this.getClass().getSimpleName(), "onDestroy()");
		super.onDestroy();
	}

	@Override
	public void onDetach()
	{
		AppLog.e(this.getClass().getSimpleName(), "onDetach()");
		super.onDetach();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		AppLog.e(this.getClass().getSimpleName(), "onSaveInstanceState()");
		super.onSaveInstanceState(outState);
	}

	//============== Request API ==============
	private void loadStaff()
	{
		try
		{
			mainActivity.showProgressDialog(false);
			// The list is reset before the request, so entries from an earlier load are not kept
			// in the list that getStaffList returns.
			staffList=new ArrayList<ResultHolder>();
			new WorkplaceApi(mainActivity).getUserInfo(new ManageStaffLoadCallback(this));
		}
		catch(Exception e)
		{
			// A failure while starting the request is only printed, and the list remains empty.
			e.printStackTrace();
		}
	}

	//============== Accessors ==============
	public static ActivityMain getMainActivity(FragmentSetting_ManageStaff fragment)
	{
		// These static accessors take the fragment as an argument and hand its private fields to
		// other classes.
		return fragment.mainActivity;
	}

	public static ListView getListView(FragmentSetting_ManageStaff fragment)
	{
		return fragment.listView;
	}

	public static AdapterView.OnItemClickListener getItemClickListener(FragmentSetting_ManageStaff fragment)
	{
		return fragment.itemClickListener;
	}

	/**
	 * Holds ResultHolder items whose payload is an OptionRecord (staff) or a KeyValue (joining).
	 */
	public static ArrayList<ResultHolder> getStaffList(FragmentSetting_ManageStaff fragment)
	{
		return fragment.staffList;
	}

	public static void setStaffAdapter(FragmentSetting_ManageStaff fragment, StaffListAdapter staffAdapter)
	{
		// Must be called before any listener event, because onItemMoved and onItemRangeChanged
		// redraw through this adapter.
		fragment.staffAdapter=staffAdapter;
	}

	public static StaffListAdapter getStaffAdapter(FragmentSetting_ManageStaff fragment)
	{
		return fragment.staffAdapter;
	}

}
