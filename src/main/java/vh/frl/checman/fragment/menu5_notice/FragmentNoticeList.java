/*
 * Shows a pull-to-refresh list of notices under a header that can reload the list and, for users
 * whose flags pass ProgressLevels.isHalfComplete, offers a write button. onCreateView binds the
 * header, list and empty-text views. onViewCreated wires the refresh and last-item listeners,
 * wraps the item list in a NoticeListAdapter and starts the first load when the list is empty.
 * Loading goes through loadNotices, which either clears the list and shows a progress dialog (mode
 * 1) or asks for items after the last shown id (mode 2). The result goes to a NoticeListCallback
 * built with this fragment and the mode.
 */
package vh.frl.checman.fragment.menu5_notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;

import app.core.NoticeApi;
import app.core.NoticeDeleteListener;
import app.core.NoticeHeaderLayout;
import app.core.NoticeItem;
import app.core.NoticeItemClickListener;
import app.core.NoticeListAdapter;
import app.core.NoticeListCallback;
import app.core.LoadMoreListener;
import app.core.AppLog;
import app.core.NoticeRefreshListener;
import app.core.ProgressLevels;
import app.core.ReloadClickListener2;
import app.core.UserSession;
import app.core.WriteNoticeClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

public class FragmentNoticeList extends BaseFragment implements NoticeDeleteListener {

    public static String TAG = "FragmentNoticeList";
    private NoticeHeaderLayout writeButtonGroup;
    private PullToRefreshListView listView;
    private TextView emptyText;
    private View progressView;

    private NoticeListAdapter adapter;
    private ArrayList<NoticeItem> items;
    /**
     * Created by the field initializer with this fragment, so it exists before any view does;
     * nothing in this class attaches it to the list.
     */
    private AdapterView.OnItemClickListener itemClickListener = new NoticeItemClickListener(this);

    /**
     * Set to the fragment whose view was created most recently, so getInstance returns null until
     * onViewCreated first runs.
     */
    private static FragmentNoticeList instance;
    /**
     * Starts false and is written and read only through setLoading and isLoading; no instance
     * method here changes it.
     */
    private boolean loading = false;
    public static ActivityMain getMainActivity(FragmentNoticeList fn) { return fn.mainActivity;}
    public static FragmentNoticeList getInstance() {return instance;}
    public static PullToRefreshListView getListView(FragmentNoticeList fu) { return fu.listView; }

    @Override
    public void initViews() {
        writeButtonGroup.titleText.setText(R.string.navigation_5);

        // The write button only gets a label and listener when the current user's flags pass
        // isHalfComplete; otherwise it stays as the layout defines it.
        if(ProgressLevels.isHalfComplete(UserSession.getCurrentUser(mainActivity).flags)) {
            writeButtonGroup.rightButton.setTextBlue(mainActivity.getResources().getString(R.string.button_write)
                    , new WriteNoticeClickListener(this));
        }
        writeButtonGroup.leftImage.setOnClickListener(new ReloadClickListener2(this));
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored, so only a confirmed result with
        // request code 1524 triggers a full reload.
        if (resultCode != Activity.RESULT_OK)
            return;
        if(data ==null) return;

        switch (requestCode)
        {
            case 1524:
                // reload the list from the start
                loadNotices(1);
                break;
        }
    }

    public static TextView getEmptyText(FragmentNoticeList fn) { return fn.emptyText; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("aaa", "onCreateView");

        View view = inflater.inflate(R.layout.fragment_header_listview_notice, null);
        writeButtonGroup = (NoticeHeaderLayout) view.findViewById(R.id.fragmentHeaderListview_WriteHeaderButtonGroup);
        listView = (PullToRefreshListView) view.findViewById(R.id.fragmentHeaderListview_ListView);
        listView.setShowIndicator(false);
        emptyText = (TextView)view.findViewById(R.id.fragmentHeaderListview_TextView_empty);

        return view;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        AppLog.e(this.getClass().getSimpleName(), "onInflate()");
        super.onInflate(activity, attrs, savedInstanceState);
    }

    public static NoticeListAdapter getAdapter(FragmentNoticeList fn) { return fn.adapter; }
    public static void setAdapter(FragmentNoticeList fn, NoticeListAdapter adapter) { fn.adapter = adapter; }
    public static ArrayList<NoticeItem> getItems(FragmentNoticeList fn) { return fn.items; }
    public static void setItems(FragmentNoticeList fn, ArrayList<NoticeItem> items) { fn.items = items; }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppLog.e(this.getClass().getSimpleName(), "onViewCreated()");

        Log.d("aaa", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        instance = this;

        listView.setOnRefreshListener(new NoticeRefreshListener(this));
        listView.setOnLastItemVisibleListener(new LoadMoreListener(this));

        progressView = ((LayoutInflater)mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.templete_progressbar,  null, false);

        // A list that already exists survives a recreated view, so the new adapter wraps the same
        // items and no reload happens unless the list is empty.
        if (items == null)
            items = new ArrayList<NoticeItem>();
        adapter = new NoticeListAdapter(mainActivity, items, this);
        listView.setAdapter(adapter);

        if(items==null || items.size()==0)
            loadNotices(1);
    }


    public static void setLoading(FragmentNoticeList fn, boolean b) {
        fn.loading = b;
    }

    public static boolean isLoading(FragmentNoticeList fn) {
        return fn.loading;
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onItemDelete(int position) {

    }

    /**
     * The index must be inside the list, or ArrayList throws IndexOutOfBoundsException. A null
     * list, as left by a mode-1 load, is skipped, and the adapter is not notified here.
     */
    public void removeItem(int index) {
        if(items != null)
            items.remove(index);
    }

    /**
     * Public entry point for other classes, since the instance overload that does the work is
     * private.
     */
    public static void loadNotices(FragmentNoticeList fn, int howToLoad) {
        fn.loadNotices(howToLoad);
    }

    // 1 reloads the list from the start, 2 loads the items after the last one shown
    private void loadNotices(int howToLoad){
        try {
            // Stays -1 when there is no last item: in mode 1, and in mode 2 on an empty or null
            // list.
            int lastId = -1;
            if(howToLoad == 2){
                if(items != null && items.size() > 0) {
                    // Example: with items whose ids are 30, 29, 28 in that order, mode 2 sends
                    // lastId 28.
                    NoticeItem n = items.get(items.size() - 1);
                    lastId = n.id;
                }
            }
            if(howToLoad == 1){
                // The adapter is detached and the list dropped before the request, so old items
                // are not shown while a fresh list is fetched; any mode other than 1 keeps the
                // current list.
                listView.setAdapter(null);
                adapter = null;
                items = null;
                mainActivity.showProgressDialog(false);
            }
            new NoticeApi(mainActivity).loadNoticeList(howToLoad, lastId, new NoticeListCallback(this, howToLoad));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
