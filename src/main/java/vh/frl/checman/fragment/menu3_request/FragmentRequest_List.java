/*
 * Shows requests in a scrolling list, loading the first page on entry and further pages when the
 * user scrolls to the end. onViewCreated reuses the previous adapter unless there is none or
 * requestReload was called; in that case it clears the stored list and loads page one. onScroll
 * sets loadingMore before asking for the next page, and outside callbacks reset it through
 * setLoading. Those callbacks also store the list and adapter through the static setters. The
 * fragment whose view was created most recently is kept in a static field for getInstance.
 */
package vh.frl.checman.fragment.menu3_request;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import app.core.AppLog;
import app.core.HeaderLayout;
import app.core.ProgressLevels;
import app.core.RequestApi;
import app.core.RequestListAdapter;
import app.core.RequestListItemClickListener;
import app.core.RequestListLoadCallback;
import app.core.TimeRecord;
import app.core.UserSession;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

public class FragmentRequest_List extends BaseFragment implements AbsListView.OnScrollListener
{
	
	/**
	 * Blocks overlapping next-page requests; set in onScroll and cleared only through setLoading.
	 */
	private boolean loadingMore;

	private ListView listView;
	
	private TextView emptyView;
	
	private ArrayList<TimeRecord> requests;
	
	private HeaderLayout headerButtonGroup;
	
	private RequestListAdapter adapter;

	private View progressView;
	
	/**
	 * Assigned in onViewCreated, so it holds the fragment whose view was created most recently,
	 * and it is null before that.
	 */
	private static FragmentRequest_List instance;

	@Override
	public boolean isSelfView()
	{
		return false;
	}
	
	@Override
	public void initViews()
	{
		// With no current user the staff title is used. Otherwise flags, passed to
		// ProgressLevels.isAlmostComplete, picks the title.
		if(UserSession.getCurrentUser(mainActivity) != null && ProgressLevels.isAlmostComplete
				(UserSession.getCurrentUser(mainActivity).flags))
		{
			headerButtonGroup.titleText.setText(R.string.navigation_3);
		}
		else
		{
			headerButtonGroup.titleText.setText(R.string.navigation_3_staff);
		}
	}
	
	/**
	 * Used up by the next onViewCreated, which resets it to false after forcing a fresh load.
	 */
	private boolean reloadRequested = false;
	
	public void requestReload()
	{
		reloadRequested = true;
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_header_listview, null);
		listView = (ListView)view.findViewById(R.id.fragmentHeaderListview_ListView);
		emptyView = (TextView)view.findViewById(R.id.fragmentHeaderListview_TextView_empty);
		headerButtonGroup = (HeaderLayout)view.findViewById(R.id.fragmentHeaderListview_WriteHeaderButtonGroup);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		AppLog.e(this.getClass().getSimpleName(), "onViewCreated()");

		super.onViewCreated(view, savedInstanceState);

		// Set before any load starts, so getInstance already returns this fragment when the load's
		// callback is built.
		instance = this;
		
		listView.setDivider(null);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(itemClickListener);
		
		emptyView.setText(R.string.There_s_no_request);
		
		LayoutInflater inflater = (LayoutInflater) mainActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The progress footer is inflated without a parent and is not attached here; it can only
		// be reached through getProgressView.
		progressView = inflater.inflate(R.layout.templete_progressbar, null, false);
		
		// Keeping the adapter and requests across view recreation avoids a reload. A null adapter,
		// as loadPage(1) leaves it, forces a reload.
		if(adapter != null && reloadRequested == false)
		{
			listView.setAdapter(adapter);
		}
		else
		{
			requests = null;
			reloadRequested = false;
			
			loadPage(1);
		}
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new RequestListItemClickListener(this);
	
	private boolean isLastItemVisible(int first, int visible, int total)
	{
		// Example: first 5, visible 10 and total 15 give 5 + 10 = 15, so the result is true; with
		// first 4 it is false.
		if (total == first + visible)
		{
			return true;
		}
		return false;
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible,
			int total)
	{
			// onScroll fires many times, so the flag stops a second page request before the first
			// answers; a total of 0 means an empty list, which never asks for more.
			if(loadingMore == false && total != 0)
			{
				if(isLastItemVisible(first, visible, total))
				{
					loadingMore = true;
					loadPage(2);
				}
			}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}
	

	// target 1 reloads the whole list, target 2 loads the items after the last one shown
	private void loadPage(int target)
	{
		try
		{
			// -1 is sent when target is 1 or no requests are stored; for target 2 with a last item
			// whose year is 42, 42 is sent.
			int lastId = -1;
			
			if(target == 2)
			{
				if(requests != null && requests.size() > 0)
				{
					lastId = requests.get(requests.size() - 1).year;
				}
			}

			if(target == 1)
			{
				// Clearing the adapter makes an onViewCreated that runs before a new adapter is
				// set reload instead of reuse; only page one shows the progress dialog.
				adapter = null;
				
				mainActivity.showProgressDialog(false);
			}
			
			// The callback receives both this fragment and the target.
			new RequestApi(mainActivity).loadRequestList(target, lastId, new RequestListLoadCallback(this, target));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns the static field, which is not always a fragment that is still on screen.
	 */
	public static FragmentRequest_List getInstance() {
		return instance;
	}

	public static View getProgressView(FragmentRequest_List instance)
	{
		return instance.progressView;
	}
	
	public static TextView getEmptyView(FragmentRequest_List instance)
	{
		return instance.emptyView;
	}
	
	public static ListView getListView(FragmentRequest_List instance)
	{
		return instance.listView;
	}
	
	public static AdapterView.OnItemClickListener getItemClickListener(FragmentRequest_List instance)
	{
		return instance.itemClickListener;
	}
	
	public static void setLoading(FragmentRequest_List instance, boolean loading)
	{
		instance.loadingMore = loading;
	}
	
	/**
	 * setRequests stores the given list itself rather than a copy.
	 */
	public static ArrayList<TimeRecord> getRequests(FragmentRequest_List instance)
	{
		return instance.requests;
	}
	
	/**
	 * Replaces the stored list; loadPage reads the year of its last element to request the next
	 * page.
	 */
	public static void setRequests(FragmentRequest_List instance, ArrayList<TimeRecord> list)
	{
		instance.requests = list;
	}
	
	public static RequestListAdapter getAdapter(FragmentRequest_List instance)
	{
		return instance.adapter;
	}
	
	public static void setAdapter(FragmentRequest_List instance, RequestListAdapter adapter)
	{
		// Setting null here forces a fresh load on the next onViewCreated.
		instance.adapter = adapter;
	}
	
	/**
	 * These lifecycle overrides only log the callback name and then call the BaseFragment method.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		AppLog.e(FragmentRequest_List.this.getClass().getSimpleName(), "onActivityCreated()");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() 
	{
		AppLog.e(FragmentRequest_List.this.getClass().getSimpleName(), "onStart()");
		super.onStart();
	}

	@Override
	public void onResume() 
	{
		AppLog.e(FragmentRequest_List.this.getClass().getSimpleName(), "onResume()");
		super.onResume();
	}
	
	@Override
	public void onPause() 
	{
		AppLog.e(FragmentRequest_List.this.getClass().getSimpleName(), "onPause()");
		super.onPause();
	}

	@Override
	public void onStop() 
	{
		AppLog.e(FragmentRequest_List.this.getClass().getSimpleName(), "onStop()");
		super.onStop();
	}

	@Override
	public void onDestroyView() 
	{
		AppLog.e(FragmentRequest_List.this.getClass().getSimpleName(), "onDestroyView()");
		super.onDestroyView();
	}

	@Override
	public void onDestroy() 
	{
		AppLog.e(FragmentRequest_List.this.getClass().getSimpleName(), "onDestroy()");
		super.onDestroy();
	}

	@Override
	public void onDetach() 
	{
		AppLog.e(FragmentRequest_List.this.getClass().getSimpleName(), "onDetach()");
		super.onDetach();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		AppLog.e(FragmentRequest_List.this.getClass().getSimpleName(), "onSaveInstanceState()");
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void refreshData() 
	{

	}
	
	public static ActivityMain getMainActivity(FragmentRequest_List instance)
	{
		return instance.mainActivity;
	}

	/**
	 * Returned by getFragmentName.
	 */
	public static String TAG = "FragmentRequest_List";
}
