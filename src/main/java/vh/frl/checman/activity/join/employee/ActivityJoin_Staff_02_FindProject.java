/*
 * Second staff join step: the user searches for a project, checks one row in the result list, and
 * moves on to the id/password screen. searchCompany clears earlier results and the chosen id, then
 * calls InfoApi.search with SearchResultCallback; static setters and getters let outside code
 * store and read the results, adapter and list. The selection comes from the list's checked
 * position and is mapped into projects by index. proceed then writes the chosen id and name into
 * the shared RegistrationRequest session before starting step 03.
 */
package vh.frl.checman.activity.join.employee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import app.core.SpanColorizer;
import app.core.CmProgressDialog;
import app.core.CodeInfo;
import app.core.DeletableEditText;
import app.core.FindProjectBackListener;
import app.core.FindProjectClickListener;
import app.core.FindProjectItemClickListener;
import app.core.GroupListAdapter;
import app.core.HeaderLayout;
import app.core.InfoApi;
import app.core.RegistrationRequest;
import app.core.ProjectSearchActionListener;
import app.core.SearchResultCallback;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityJoin_Staff_02_FindProject extends ActivitySuperCM {

	public final String tag = "ActivityJoin_Staff_02_FindProject";

	// 검색창
	private HeaderLayout headerButtons;
	private View.OnClickListener nextClickListener = new FindProjectClickListener(this);
	private DeletableEditText searchInput;
	// 리스트
	private ListView resultList;
	private ArrayList<CodeInfo> projects;
	/**
	 * Holds the list's GroupListAdapter; it and projects are cleared together when a new search
	 * starts.
	 */
	private GroupListAdapter searchRequest;

	public static void setSearchRequest(ActivityJoin_Staff_02_FindProject activity, GroupListAdapter request) {
		activity.searchRequest = request;
	}

	public static GroupListAdapter getSearchRequest(ActivityJoin_Staff_02_FindProject activity) {
		return activity.searchRequest;
	}

	// 선택된 값
	private int selectedProjectId = -1;
	/**
	 * selectedProjectId starts at -1, meaning nothing is chosen, and both values are filled only
	 * by validateSelection.
	 */
	private String selectedProjectName = "";

	
	
	public static void setProjects(ActivityJoin_Staff_02_FindProject activity, ArrayList<CodeInfo> projects) {
		activity.projects = projects;
	}
	
	public static ArrayList<CodeInfo> getProjects(ActivityJoin_Staff_02_FindProject activity) {
		return activity.projects;
	}
	
	public static ListView getResultList(ActivityJoin_Staff_02_FindProject activity) {
		return activity.resultList;
	}
	
	public static DeletableEditText getSearchInput(ActivityJoin_Staff_02_FindProject activity) {
		return activity.searchInput;
	}
	
	public static CmProgressDialog getProgressDialog(ActivityJoin_Staff_02_FindProject activity) {
		return activity.progressDialog;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_joinstaff_find_project);

		// 확인버튼
		headerButtons = (HeaderLayout) findViewById(R.id.activityJoinStaffFindProject_WriteHeaderButtonGroup);
		headerButtons.leftButton.setOnClickListener(new FindProjectBackListener(this));
		headerButtons.rightButton.setOnClickListener(nextClickListener);

		// 검색
		searchInput = (DeletableEditText) findViewById(R.id.activityJoinStaffFindProject_EditTextDelete_search);
		searchInput.editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchInput.editText.setOnEditorActionListener(new ProjectSearchActionListener(this));

		// 리스트
		resultList = (ListView) findViewById(R.id.activityJoinStaffFindProject_ListView);
		// itemClickListener is declared further down, but field initializers run when the activity
		// is constructed, so it is already set here.
		resultList.setOnItemClickListener(itemClickListener);
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	private AdapterView.OnItemClickListener itemClickListener = new FindProjectItemClickListener(this);

	public static void refreshNextButtonOf(ActivityJoin_Staff_02_FindProject activity) {
		activity.refreshNextButton();
	}
	
	private void refreshNextButton() {

		// 선택된 데이터를 보관
		if (validateSelection()) {
			headerButtons.rightButton.setTextBlue(headerButtons.rightButton.getText(), nextClickListener);

		} else {
			headerButtons.rightButton.setTextDisabled(headerButtons.rightButton.getText());
		}
	}

	private boolean validateSelection() {

		// getCheckedItemPosition gives -1 when no row is checked, and the button is then disabled.
		int index = resultList.getCheckedItemPosition();

		if (index < 0)
			return false;

		// 리스트
		CodeInfo info = projects.get(index);
		// Rows map to projects by index, so projects must be the same list the adapter shows;
		// order becomes the id and code becomes the name.
		selectedProjectId = info.order;
		selectedProjectName = info.code;

		return true;
	}
	
	
	
	
	
	// ---------------------------------------------------------------------------------------------
	
	public static void searchCompanyOf(ActivityJoin_Staff_02_FindProject activity, String query) {
		activity.searchCompany(query);
	}
	
	private void searchCompany(String query) {
		
		try {
			
			// A null or empty query skips the request and only shows the searchCompanyName message
			// in a simple dialog.
			if (query != null && query.length() > 0) {
	
				// Clearing the adapter, the results, session.result and selectedProjectId first
				// means a pick from the previous search cannot be carried forward while the new
				// one loads.
				resultList.setAdapter(null);
				searchRequest = null;
				projects = null;
				
				RegistrationRequest session = CMApplication.getInstance().getSession();
				session.result = -1;
				selectedProjectId = -1;
				CMApplication.getInstance().setSession(session);

				headerButtons.rightButton.setTextDisabled(headerButtons.rightButton.getText());
	
				// 키보드 내림
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchInput.editText.getWindowToken(), 0);
										
				// Shown non-cancelable just before the request, which SearchResultCallback
				// answers.
				progressDialog.setCancelable(false);
				progressDialog.show();
				new InfoApi(this).search(query, new SearchResultCallback(this));
			} else {
				String message = getResources().getString(R.string.searchCompanyName);
				SpanColorizer.showSimpleDialog(this, message, null);
			}
			
		} catch (Exception e) {

			e.printStackTrace();
		}		
	}
	
	// ------------------------------------------------------------------------------

	public static void proceedOf(ActivityJoin_Staff_02_FindProject activity) {
		activity.proceed();
	}
	
	private void proceed() {
		
		RegistrationRequest session = CMApplication.getInstance().getSession();
		// The project id goes to session.result and its name to session.email; step 03 reads
		// session.email to choose its heading text and its next screen, and it sends
		// session.result with the auth email.
		session.result = selectedProjectId;
		session.email = selectedProjectName;
		CMApplication.getInstance().setSession(session);

		Intent intent = new Intent(this, ActivityJoin_Staff_03_UserIDPWInput.class);
		startActivity(intent);
				
	}
}
