/*
 * Fills a list with the groups the user belongs to and lets the user act on a chosen group. When
 * view creation finishes, showGroups first uses the application's cached group list. If that cache
 * is empty, it shows a progress dialog and asks the server for the list, passing a
 * CompanyListCallback built on this fragment. The public accessors expose the list, adapter and
 * info text, and the listener and callback objects are built with a reference to this fragment.
 * The isInvolved flag makes initViews add a back button and swaps the answers of isSelfView and
 * isOtherView.
 */
package vh.frl.checman.fragment.menu1_home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import app.core.BackClickListener3;
import app.core.CodeInfo;
import app.core.CompanyListCallback;
import app.core.GroupItemClickListener;
import app.core.GroupListAdapter;
import app.core.GroupLoginCallback;
import app.core.HeaderLayout;
import app.core.AppLog;
import app.core.LoginResultCallback;
import app.core.ServerApi;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

public class FragmentGetMyGroup extends BaseFragment {
	public static String TAG = "FragmentGetMyGroup";
	
    private HeaderLayout headerButtonGroup;
    private TextView infoText;
    private ListView listView;
    private GroupListAdapter adapter;

    /**
     * Stays false unless setInvolved runs before BaseFragment.onActivityCreated calls initViews;
     * set later, it changes isSelfView and isOtherView but adds no back button.
     */
    private boolean isInvolved= false;
    private int selectedPosition = -1;

    private ArrayList<CodeInfo> groups;
    /**
     * Built when the fragment is constructed, before any view exists; it is attached to the list
     * in onViewCreated.
     */
    private AdapterView.OnItemClickListener itemClickListener = new GroupItemClickListener(this);
    
    @Override
	public void initViews() {
    	// Runs from BaseFragment.onActivityCreated, which comes after onCreateView, so
    	// headerButtonGroup is already bound here.
    	if (isInvolved) {
			headerButtonGroup.leftButton.setVisibility(View.VISIBLE);
    		headerButtonGroup.leftButton.setTextWhite(getString(R.string.button_back), new BackClickListener3(this));
    	}
	}

	@Override
	public void refreshData() {
	}

	@Override
	public boolean isSelfView() {
		return isInvolved;
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}

	@Override
	public boolean isOtherView() {
		return !isInvolved;
	}
	
    public void setInvolved() {
    	isInvolved = true;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	AppLog.e(getClass().getSimpleName(), "onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// A null root means the layout's own root layout parameters are not applied against the
    	// container.
    	View view = inflater.inflate(R.layout.fragment_get_my_group, null);

        headerButtonGroup = (HeaderLayout) view.findViewById(R.id.fragmentGetMyGroup_WriteHeaderButtonGroup);
        infoText = (TextView) view.findViewById(R.id.fragmentGetMyGroup_TextView_info);
        listView = (ListView) view.findViewById(R.id.fragmentGetMyGroup_ListView);
        
        return view;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	AppLog.e(getClass().getSimpleName(), "onViewCreated()");
    	super.onViewCreated(view, savedInstanceState);
    	
    	listView.setOnItemClickListener(itemClickListener);
    	
    	// mainActivity was set in BaseFragment.onAttach, which precedes view creation, so
    	// showGroups can use it.
    	showGroups();
    }

    /**
     * 특정 그룹 가입
     */
	public void joinGroup(int groupID) {
		// The dialog is opened here; this class never closes it, so the LoginResultCallback path
		// must end it.
		mainActivity.showProgressDialog(false);

		// Login uses the search query and pending text held by the application, together with the
		// chosen group id.
		new ServerApi(mainActivity).login(CMApplication.getInstance().getSearchQuery(), CMApplication.getInstance().getPendingText(),
                groupID, false, new LoginResultCallback(this));
	}
    
	////////////////////////////////////////////////////////////////////////
    // Access modifiers

	public ActivityMain getMainActivity() {
		return mainActivity;
	}
	public ListView getListView() {
		return listView;
	}
	public boolean isInvolved() {
		return isInvolved;
	}
	public TextView getInfoText() {
		return infoText;
	}
    public ArrayList<CodeInfo> getGroups() {
		return groups;
	}
	public void setGroups(ArrayList<CodeInfo> groups) {
		this.groups = groups;
	}
	public GroupListAdapter getAdapter() {
		return adapter;
	}
	public void setAdapter(GroupListAdapter adapter) {
		this.adapter = adapter;
	}

	////////////////////////////////////////////////////////////////////////

	/**
	 * Accquiring or Re-accquiring the group list
	 */
    private void showGroups() {
    	try {
	    	// 캐시 값이 있으면 그룹 리스트를 보여준다.
	    	if (CMApplication.getInstance().getItems() != null && CMApplication.getInstance().getItems().size() > 0) {
				groups = CMApplication.getInstance().getItems();
	
				if (groups != null) {
	                // The count fills the format string, so with 3 cached groups the info text
	                // receives 3.
	                infoText.setText(String.format(getString(R.string.company_list_i_am_involved), groups.size()));
	                adapter = new GroupListAdapter(mainActivity, groups, false);
					listView.setAdapter(adapter);
	            }
				return;
	    	}
	    	
	    	// Shown before the request so the user waits on it; the reply goes to
	    	// CompanyListCallback, not back to this method.
	    	mainActivity.showProgressDialog(false);
			
			// 리스트가 없으면 그룹 리스트를 받오는 요청 시작
			new ServerApi(mainActivity).getGroupList(new CompanyListCallback(this));
    	} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public void requestGroupDetail(int groupID) {
    	try {
    		// As in joinGroup, the dialog stays open until GroupLoginCallback handles the detail
    		// reply.
    		mainActivity.showProgressDialog(false);
    		
    		new ServerApi(mainActivity).getGroupDetail(groupID, new GroupLoginCallback(this));
    	} catch (Exception e) {
			e.printStackTrace();
		}
    }
   

}
