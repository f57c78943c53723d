/*
 * Shows a help list under a header with a back button. On the first view creation there is no
 * adapter yet, so a progress dialog is shown and WorkplaceApi.getLocaleConfig is called with a
 * HelpDataCallback built with this fragment. When the view is created again and an adapter is
 * already stored, it is reattached without a new request. The static accessors let the callback
 * and the item-click listener read and set the help items, the adapter, the list and the empty
 * view.
 */
package vh.frl.checman.fragment.menu6_setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import app.core.HeaderLayout;
import app.core.HelpBackClickListener;
import app.core.HelpDataCallback;
import app.core.HelpItem;
import app.core.HelpItemClickListener;
import app.core.HelpListAdapter;
import app.core.AppLog;
import app.core.WorkplaceApi;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

public class FragmentSetting_Help extends BaseFragment
{	
	public static String TAG = "FragmentSetting_Help";
	/**
	 * Both the items and the adapter stay null until set through setHelpItems and setAdapter. A
	 * non-null adapter is what onViewCreated takes to mean loading has already finished.
	 */
	private ArrayList<HelpItem> helpItems;
	private HelpListAdapter adapter;
	
	private HeaderLayout headerButtons;
	private ListView listView;
	/**
	 * Found in onCreateView and handed out through getEmptyView; the shown code never changes its
	 * visibility.
	 */
	private TextView emptyView;
	
	public static ActivityMain getMainActivity(FragmentSetting_Help help)
	{
		return help.mainActivity;
	}
	
	public static ListView getListView(FragmentSetting_Help help)
	{
		return help.listView;
	}
	
	@Override
	public void initViews()
	{
		headerButtons.titleText.setText(R.string.Customer_title1_help);
		headerButtons.leftButton.setTextWhite(mainActivity.getResources().getString(R.string.button_back), new HelpBackClickListener(this));		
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
	
	public static TextView getEmptyView(FragmentSetting_Help help)
	{
		return help.emptyView;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view 		= inflater.inflate(R.layout.fragment_header_listview_white, null);
		
		listView		= (ListView) view.findViewById(R.id.fragmentHeaderListviewWhite_ListView);
		emptyView		= (TextView) view.findViewById(R.id.fragmentHeaderListviewWhite_TextView_empty);
		headerButtons 	= (HeaderLayout) view.findViewById(R.id.fragmentHeaderListviewWhite_WriteHeaderButtonGroup);
		
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		AppLog.e(getClass().getSimpleName(), "onViewCreated()");
		super.onViewCreated(view, savedInstanceState);

		listView.setDivider(null);
		// The click listener is attached before any adapter, so it is in place whichever branch
		// below runs.
		listView.setOnItemClickListener(itemClickListener);
		
		// Reusing the stored adapter avoids a second request and a second progress dialog when
		// only the view was recreated.
		if (adapter != null)
			listView.setAdapter(adapter);
		else
			loadHelpItems();
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new HelpItemClickListener(this);
	
	public static AdapterView.OnItemClickListener getItemClickListener(FragmentSetting_Help help)
	{
		return help.itemClickListener;
	}
	
	public static ArrayList<HelpItem> getHelpItems(FragmentSetting_Help help)
	{
		return help.helpItems;
	}
	
	public static void setHelpItems(FragmentSetting_Help help, ArrayList list)
	{
		// The raw list is stored as is, without copying or checking its element type.
		help.helpItems = list;
	}
	
	public static void setAdapter(FragmentSetting_Help help, HelpListAdapter listAdapter)
	{
		help.adapter = listAdapter;
	}
	
	public static HelpListAdapter getAdapter(FragmentSetting_Help help)
	{
		return help.adapter;
	}

	//	학습목록을 불러들인다.
	private void loadHelpItems()
	{		
		try
		{
			mainActivity.showProgressDialog(false);
			// Any exception while creating the API or starting the request is only printed.
			new WorkplaceApi(mainActivity).getLocaleConfig(new HelpDataCallback(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Nothing is refreshed here; a load happens only from onViewCreated while the adapter is null.
	 */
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
}
