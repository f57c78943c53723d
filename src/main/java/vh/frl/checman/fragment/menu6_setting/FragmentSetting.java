/*
 * Shows the settings menu as a list without dividers under a titled header. onViewCreated rebuilds
 * the menu each time the view is created, picks entries from the current user's flags and hands
 * the list to a SettingListAdapter. Taps go to a MenuItemClickListener built with this fragment,
 * which can read the list through getMenuItems. The remaining lifecycle overrides only log the
 * call and defer to the superclass.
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

import app.core.CustomerServiceItem;
import app.core.HeaderLayout;
import app.core.AppLog;
import app.core.MenuItemClickListener;
import app.core.ProgressLevels;
import app.core.UserSession;
import app.core.SettingListAdapter;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

public class FragmentSetting extends BaseFragment {

    public static String TAG = "FragmentSetting";
    private HeaderLayout headerGroup;
    private ListView listView;
    private ArrayList<CustomerServiceItem> menuItems;
    private SettingListAdapter adapter;
    /**
     * Created by the field initializer with this fragment, so it exists before the view; it is
     * attached to the list only at the end of onViewCreated.
     */
    private AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);

    public static ActivityMain getMainActivity(FragmentSetting fs) {
        return fs.mainActivity;
    }

    /**
     * Lets code that holds a fragment reference, such as the click listener, read the private menu
     * list. Returns null until onViewCreated has run.
     */
    public static ArrayList<CustomerServiceItem> getMenuItems(FragmentSetting fs) {
        return fs.menuItems;
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void initViews() {

        // The title is the only header setup; the header's buttons are not given listeners here.
        headerGroup.titleText.setText(R.string.navigation_6);

    }

    @Override
    public boolean isSelfView() {
        return true;
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    public boolean isOtherView() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_header_listview, null);

        listView = (ListView) view.findViewById(R.id.fragmentHeaderListview_ListView);

        headerGroup = (HeaderLayout) view.findViewById(R.id.fragmentHeaderListview_WriteHeaderButtonGroup);

        return view;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        AppLog.e(this.getClass().getSimpleName(), "onInflate()");
        super.onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppLog.e(this.getClass().getSimpleName(), "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);

        listView.setDivider(null);

        // A new list is built on every onViewCreated, so a change in the user's flags shows up the
        // next time the view is created.
        menuItems = new ArrayList<CustomerServiceItem>();

        // Entries 1 to 4 need isAlmostComplete on the user's flags, while entries 5 and 7 are
        // always added.
        if (ProgressLevels.isAlmostComplete(UserSession.getCurrentUser(mainActivity).flags)) {
            // Each entry carries a numeric id, an icon and a title and subtitle read from string
            // resources; the ids do not follow display order.
            menuItems.add(new CustomerServiceItem(1, R.drawable.setting_icon_members, mainActivity.getResources().getString(R.string.Setting_title1_manageStaff), mainActivity.getResources().getString(R.string.Setting_title2_manageStaff)));
            menuItems.add(new CustomerServiceItem(2, R.drawable.setting_icon_location, mainActivity.getResources().getString(R.string.Setting_title1_ManageSites), mainActivity.getResources().getString(R.string.Setting_title2_ManageSites)));
            menuItems.add(new CustomerServiceItem(3, R.drawable.setting_icon_rest, mainActivity.getResources().getString(R.string.Setting_title1_manageHolidays), mainActivity.getResources().getString(R.string.Setting_title2_manageHolidays)));
            menuItems.add(new CustomerServiceItem(4, R.drawable.setting_icon_attendance, mainActivity.getResources().getString(R.string.Setting_title1_manageSchedule), mainActivity.getResources().getString(R.string.Setting_title2_manageSchedule)));
        }
        menuItems.add(new CustomerServiceItem(5, R.drawable.setting_icon_userinfo, mainActivity.getResources().getString(R.string.Setting_title1_manageInfoLogout), mainActivity.getResources().getString(R.string.Setting_title2_manageInfoLogout)));

        // Checked separately rather than inside the block above so that entries 15 and 6 come
        // after entry 5. Users passing the check get the order 1, 2, 3, 4, 5, 15, 6, 7, and all
        // others get just 5, 7. Positions therefore differ by user: position 0 is entry 1 for one
        // user and entry 5 for another.
        if (ProgressLevels.isAlmostComplete(UserSession.getCurrentUser(mainActivity).flags))
            menuItems.add(new CustomerServiceItem(15, R.drawable.setting_icon_company, mainActivity.getResources().getString(R.string.Setting_title1_projectInfo), mainActivity.getResources().getString(R.string.Setting_title2_projectInfo)));

        if (ProgressLevels.isAlmostComplete(UserSession.getCurrentUser(mainActivity).flags))
            menuItems.add(new CustomerServiceItem(6, R.drawable.setting_icon_payment, mainActivity.getResources().getString(R.string.Setting_title1_managePayment), mainActivity.getResources().getString(R.string.Setting_title2_managePayment)));

        menuItems.add(new CustomerServiceItem(7, R.drawable.setting_icon_cs, mainActivity.getResources().getString(R.string.Setting_title1_manageCustomerService), mainActivity.getResources().getString(R.string.Setting_title2_manageCustomerService)));

        adapter = new SettingListAdapter(mainActivity, menuItems, true);
        listView.setAdapter(adapter);

        // The listener is set after the adapter, once the list holds every entry for this user.
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Like the other lifecycle overrides below, this only logs the call and calls super, so the
     * fragment behaves as its superclass does at each stage.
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

    /**
     * Passes results straight to the superclass; this fragment handles no request codes of its
     * own.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
