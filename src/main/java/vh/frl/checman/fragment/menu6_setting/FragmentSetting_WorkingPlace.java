/*
 * Lists the user's sites and reloads them when a screen it opened reports a change. onViewCreated
 * clears the list divider and calls loadSites, which shows a progress dialog, replaces sites with
 * a new empty list and requests the data through WorkplaceApi.getNotices with
 * WorkingPlaceLoadCallback. The header offers back and add actions, each given this fragment.
 * Static accessors expose the list view, the site list, the adapter and the item-click listener to
 * those app.core classes.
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
import app.core.ShiftRecord;
import app.core.WorkingPlaceAdapter3;
import app.core.WorkingPlaceAddClick;
import app.core.WorkingPlaceBackClick;
import app.core.WorkingPlaceItemClick;
import app.core.WorkingPlaceLoadCallback;
import app.core.WorkplaceApi;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

public class FragmentSetting_WorkingPlace extends BaseFragment {

    public static String TAG = "FragmentSetting_WorkingPlace";

    private HeaderLayout headerButtons;

    private ListView siteList;

    /**
     * Null until set through setSiteAdapter. This class never creates or attaches it itself.
     */
    private WorkingPlaceAdapter3 siteAdapter;
    /**
     * Null until the first loadSites, which replaces it with a new empty list on every load.
     */
    private ArrayList<ShiftRecord> sites;

    public static void setSiteAdapter(FragmentSetting_WorkingPlace fragment, WorkingPlaceAdapter3 adapter) {
        fragment.siteAdapter = adapter;
    }
    public static WorkingPlaceAdapter3 getSiteAdapter(FragmentSetting_WorkingPlace fragment) {
        return fragment.siteAdapter;
    }
    public static ArrayList getSites(FragmentSetting_WorkingPlace fragment) {
        return fragment.sites;
    }
    public static ListView getSiteList(FragmentSetting_WorkingPlace fragment) {
        return fragment.siteList;
    }
    public static ActivityMain getMainActivity(FragmentSetting_WorkingPlace ff) { return ff.mainActivity; }


    @Override
    public String getFragmentName() { return TAG; }

    @Override
    public boolean isSelfView() { return true; }

    @Override
    public boolean isOtherView() { return false; }

    @Override
    public void initViews() {
        headerButtons.titleText.setText(R.string.Setting_title1_ManageSites);
        // Back and add listeners receive this fragment so that they can reach it through the
        // static accessors.
        headerButtons.leftButton.setTextWhite(mainActivity.getResources().getString(R.string.button_back), new WorkingPlaceBackClick(this));
        headerButtons.rightButton.setTextBlue(mainActivity.getResources().getString(R.string.button_add), new WorkingPlaceAddClick(this));
    }

    @Override
    public void refreshData() {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored unless they are RESULT_OK and carry data.
        if(resultCode != Activity.RESULT_OK)
            return;
        if(data == null)
            return;
        switch (requestCode) {
            // 1352: a USERIDX of 0 or more opens that user's home. A missing or negative value (default
            // -1) reloads the sites instead.
            case 1352:
                int adminUserIdx = data.getIntExtra("USERIDX", -1);
                if(adminUserIdx > -1)
                    mainActivity.showMemberProfile(adminUserIdx);
                else
                    loadSites();
                break;
            // Any OK result for this request reloads the whole list.
            case 8272:
                loadSites();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.fragment_header_listview, null);
        // Cached for onViewCreated and loadSites, so both depend on onCreateView having run first.
        siteList = (ListView)fragmentLayout.findViewById(R.id.fragmentHeaderListview_ListView);
        headerButtons = (HeaderLayout)fragmentLayout.findViewById(R.id.fragmentHeaderListview_WriteHeaderButtonGroup);
        return fragmentLayout;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        AppLog.e(getClass().getSimpleName(), "onInflate()");
        super.onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppLog.e(getClass().getSimpleName(), "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
        // The divider is removed before loading, so rows appear without separators from the first
        // draw.
        siteList.setDivider(null);
        loadSites();
    }

    /**
     * Built at construction and exposed through the static getter. This class does not attach it
     * to siteList itself.
     */
    private AdapterView.OnItemClickListener itemClickListener = new WorkingPlaceItemClick(this);
    public static AdapterView.OnItemClickListener getItemClickListener(FragmentSetting_WorkingPlace ff) { return ff.itemClickListener; }

    private void loadSites() {
        try {
            mainActivity.showProgressDialog(false);
            // The list is emptied before the request is sent, so code reading sites during the
            // load sees no entries.
            sites = new ArrayList<>();
            WorkplaceApi api = new WorkplaceApi(mainActivity);
            api.getNotices(new WorkingPlaceLoadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
