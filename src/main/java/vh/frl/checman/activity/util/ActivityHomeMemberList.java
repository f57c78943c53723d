/*
 * Shows the staff list. onCreate adds a header row to the list view, binds an adapter to an
 * initially empty member list and starts a member-list request whose callback is constructed with
 * this activity. The static accessors let such code reach this activity's loading dialog, member
 * list and adapter.
 */
package vh.frl.checman.activity.util;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import app.core.ApiContext;
import app.core.CmProgressDialog;
import app.core.EmployeeInfo;
import app.core.HeaderLayout;
import app.core.HomeMemberBackListener;
import app.core.HomeMemberListAdapter;
import app.core.HomeMemberListCallback;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

/**
 * 직원 리스트를 보여주는 {@link ActivitySuperCM}의 서브클래스입니다.
 */
public class ActivityHomeMemberList extends ActivitySuperCM {

	private HeaderLayout header;
	
	public static CmProgressDialog getLoadingDialog(
			ActivityHomeMemberList homeMemberListActivity) {
		return homeMemberListActivity.progressDialog;
	}
	
	private ListView listView;// 리스트뷰
	/**
	 * The same list instance is passed to the adapter in onCreate.
	 */
	private ArrayList<EmployeeInfo> members;// 직원 정보
    private HomeMemberListAdapter adapter;//하단 리스트 어댑터
	
	public static ArrayList getMembers(ActivityHomeMemberList homeMemberListActivity) {
		return homeMemberListActivity.members;
	}
	
	public static HomeMemberListAdapter getAdapter(
			ActivityHomeMemberList homeMemberListActivity) {
		return homeMemberListActivity.adapter;
	}
	
	private ActivityHomeMemberList instance;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 이 페이지의 애니메이션 전환입니다.
        overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
        //에니메이션 전환 끝.
        setContentView(R.layout.activity_home_memberlist);
        
        instance = this;
        
        header = (HeaderLayout) findViewById(R.id.actvityUtilAddEmployees_WriteHeaderButtonGroup);
		header.leftButton.setOnClickListener(new HomeMemberBackListener(this));
		header.rightButton.setVisibility(View.GONE);
		
        listView = (ListView) findViewById(R.id.main_lv); //하단 직원 리스트 리스트뷰
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_home_member_list_header, listView, false);
        // The header row is inflated with listView as its parent for layout parameters but is not
        // attached there; as a list header it comes before the adapter's rows.
        listView.addHeaderView(view);

        members = new ArrayList<EmployeeInfo>();
        adapter = new HomeMemberListAdapter(this, members);
        listView.setAdapter(adapter);
        loadMembers(); // 직원 리스트 정보를 로드합니다.
    }
    
    /**
     * Shows the progress dialog only if the superclass provided one, then issues the request; any
     * exception is printed and not rethrown.
     */
    private void loadMembers() {
    	try {
            if(progressDialog != null) {
            	progressDialog.show();
            }

            ApiContext apiManager = new ApiContext(this);
            apiManager.requestMemberList(new HomeMemberListCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onBackPressed() {
    	// Back closes the screen with the slide-down exit animation instead of the default
    	// transition.
    	finish();
		overridePendingTransition(0, R.anim.push_down_out);
    }
}
