/*
 * Builds the customer-service list with a version row, help, bug report, terms and privacy rows. A
 * further row is added when the user's flags are complete. The version row's type is 9 when stored
 * update info names a newer version than the installed one, and 8 otherwise. The list and its
 * adapter are rebuilt in onViewCreated. Static accessors expose them and the activity to the
 * item-click listener and the version callback, both built with this fragment. After the list is
 * set up, checkLatestVersion requests the notice list.
 */
package vh.frl.checman.fragment.menu6_setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import app.core.SpanColorizer;
import app.core.CustomerServiceBackClickListener;
import app.core.CustomerServiceItem;
import app.core.CustomerServiceItemClickListener;
import app.core.CustomerServiceVersionCallback;
import app.core.HeaderLayout;
import app.core.InfoApi;
import app.core.AppLog;
import app.core.ProgressLevels;
import app.core.UserSession;
import app.core.SettingListAdapter;
import app.core.AppUpdateManager;
import app.core.ChoiceItem;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

public class FragmentSetting_CustomerService extends BaseFragment {
	
	public static String TAG = "FragmentSetting_CustomerService";

	private HeaderLayout headerButtons;
	private ListView listView;
	/**
	 * Replaced with a new list on each onViewCreated; read by other classes through getItems.
	 */
	private ArrayList<CustomerServiceItem> items;
	private SettingListAdapter adapter;	
	
	public static ActivityMain getMainActivity(FragmentSetting_CustomerService service)
	{
		return service.mainActivity;
	}
	
	public static ArrayList<CustomerServiceItem> getItems(FragmentSetting_CustomerService service)
	{
		return service.items;
	}
	
	public static SettingListAdapter getAdapter(FragmentSetting_CustomerService service)
	{
		return service.adapter;
	}

	@Override
	public void initViews()
	{
		// The back button's label comes from resources, and its clicks go to
		// CustomerServiceBackClickListener.
		headerButtons.leftButton.setTextWhite(mainActivity.getResources().getString(R.string.button_back), new CustomerServiceBackClickListener(this));		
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
		return false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		AppLog.e(getClass().getSimpleName(), "onCreate()");
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View 	view 		= inflater.inflate(R.layout.fragment_header_listview, null);	
		listView			= (ListView) view.findViewById(R.id.fragmentHeaderListview_ListView);
		headerButtons 		= ((HeaderLayout) view.findViewById(R.id.fragmentHeaderListview_WriteHeaderButtonGroup));
		
		return view;
	}
	@Override
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState)
	{
		AppLog.e(getClass().getSimpleName(), "onInflate()");
		super.onInflate(activity, attrs, savedInstanceState);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		AppLog.e(getClass().getSimpleName(), "onViewCreated()");
		super.onViewCreated(view, savedInstanceState);
		
		listView.setDivider(null);
		
		String version = "";
		int oldVersion = 0;
		int currVersion = 0;
		try
		{
			UserSession.getCurrentUser(mainActivity);
			PackageInfo pInfo;
			pInfo = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0);
			ChoiceItem updateInfo = AppUpdateManager.readUpdateInfo(mainActivity);
			// With no stored update info, or an empty title, the row shows only the installed
			// versionName, and both numbers stay 0.
			if(updateInfo == null || SpanColorizer.isNullOrEmptyString(updateInfo.title))
				version = pInfo.versionName;
			else
			{
				// Versions are compared by dropping the dots and parsing the rest as integers. For
				// example, a stored "1.3.0" gives 130 and an installed "1.2.3" gives 123; since
				// 130 > 123, the row type becomes 9.
				oldVersion = Integer.valueOf(updateInfo.title.replace(".", ""));
				currVersion = Integer.valueOf(pInfo.versionName.replace(".", ""));
				version = String.format(mainActivity.getString(R.string.Customer_title2_version), pInfo.versionName, updateInfo.title);
			}
		}
		catch (Exception e1) {}
		
		items = new ArrayList<>();
		
		int type;
		
		//	새 버전이 있으면 업데이트 항목으로 표시
		if(oldVersion > currVersion)
			type = 9;
		else
			type = 8;
		
		// The rows are added in a fixed order with fixed type codes; only the first row's type
		// depends on the version check.
		items.add(new CustomerServiceItem(type, R.drawable.settings_icon_version, mainActivity.getResources().getString(R.string.Customer_title1_version), version));
		items.add(new CustomerServiceItem(10, R.drawable.settings_icon_help, mainActivity.getResources().getString(R.string.Customer_title1_help), mainActivity.getResources().getString(R.string.Customer_title2_help)));
		items.add(new CustomerServiceItem(11, R.drawable.settings_icon_bugreport, mainActivity.getResources().getString(R.string.Customer_title1_bug), mainActivity.getResources().getString(R.string.Customer_title2_bug)));
		items.add(new CustomerServiceItem(12, R.drawable.settings_icon_terms, mainActivity.getResources().getString(R.string.Customer_title1_agreement), mainActivity.getResources().getString(R.string.Customer_title2_agreement)));
		items.add(new CustomerServiceItem(13, R.drawable.setting_icon_userinfo, mainActivity.getResources().getString(R.string.Customer_title1_privacy_terms), mainActivity.getResources().getString(R.string.Customer_title2_privacy_terms)));
		
		// The type-14 row is added only when ProgressLevels.isComplete accepts the user's flags,
		// so the list has five or six rows.
		if (ProgressLevels.isComplete(UserSession.getCurrentUser(mainActivity).flags))
			items.add(new CustomerServiceItem(14, R.drawable.settings_icon_quit, mainActivity.getResources().getString(R.string.Customer_title1_disable), mainActivity.getResources().getString(R.string.Customer_title2_disable)));
		
		adapter = new SettingListAdapter(mainActivity, items, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		// The request starts after the adapter and list are in place, so getItems and getAdapter
		// already return them when it is made.
		checkLatestVersion();
	}
	
	private void checkLatestVersion()
	{
		try
		{
			// An exception while starting the request is only printed; the list already shown is
			// left as it is.
			new InfoApi(mainActivity).getNoticeList(new CustomerServiceVersionCallback(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Built when the fragment is created and attached to the list in onViewCreated.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new CustomerServiceItemClickListener(this);
	
	@Override
	public void refreshData() {	}
	
	/**
	 * This and the lifecycle overrides below only log through AppLog and call super.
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
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		AppLog.e(getClass().getSimpleName(), "onSaveInstanceState()");
		super.onSaveInstanceState(outState);
	}

	/**
	 * Does nothing beyond the superclass; no request code is handled here.
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
}
