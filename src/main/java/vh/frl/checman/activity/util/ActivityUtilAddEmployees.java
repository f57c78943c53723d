/*
 * Collects a list of employee entries (JoinAttachment items) and hands them to the invitation
 * screen. Entries arrive in onActivityResult for request codes 1111 and 5432. addEmployee appends
 * them to the same list the AddEmployeesAdapter is bound to, so every change to employees must be
 * followed by notifyDataSetChanged and a recalculation of the ListView height. The confirm button
 * is enabled only while the list is non-empty. invokeStartInvitation opens
 * ActivityUtilAddEmployees_Invitation for request 3295, and a successful result from it closes
 * this screen with RESULT_OK as well. The list survives recreation through the "EMPLOYEES"
 * saved-state entry.
 */
package vh.frl.checman.activity.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import app.core.AddEmployeesAdapter;
import app.core.AddEmployeesBackListener;
import app.core.AddEmployeesContactsListener;
import app.core.AddEmployeesPickListener;
import app.core.AddEmailListener;
import app.core.AddPhoneListener;
import app.core.Contact;
import app.core.HeaderLayout;
import app.core.JoinAttachment;
import app.core.ListViewUtils;
import app.core.RegistrationRequest;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityUtilAddEmployees extends ActivitySuperCM
{
	/**
	 * Holds the most recently created activity. It is null until the first onCreate and after
	 * that activity is destroyed.
	 */
	private static ActivityUtilAddEmployees instance;
	
	/**
	 * Backing list shared with employeeAdapter and saved under "EMPLOYEES"; startInvitation also
	 * hands it to the invitation request as its attachments.
	 */
	private ArrayList<JoinAttachment> employees;
	
	private HeaderLayout headerButtonGroup;
	
	private AddEmployeesAdapter employeeAdapter;
	
	private ListView employeeListView;
	
	private RegistrationRequest invitationData;
	
	public static ActivityUtilAddEmployees getInstance(){
		return instance;
	}

	@Override
	public void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	/**
	 * The field initializer runs before onCreate, so the listener is given this activity before
	 * any view exists; onCreate attaches it to the right header button and updateConfirmButton
	 * passes it again.
	 */
	private View.OnClickListener confirmClickListener = new AddEmployeesPickListener(this);
	
	/**
	 * position is an index into employees; the adapter is notified and the ListView height
	 * recomputed, then the confirm button is disabled if this was the last entry.
	 */
	public void removeEmployee(int position){
		employees.remove(position);
		employeeAdapter.notifyDataSetChanged();
		ListViewUtils.setListViewHeightBasedOnChildren(employeeListView);
		updateConfirmButton();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// -1 is Activity.RESULT_OK, so cancelled results from every request are ignored, including
		// 3295.
		if(resultCode != -1) return;
		
	    switch (requestCode) {
            // phone contact
            case 1111: 
            	    if(data==null) return; 
            	    
                    ArrayList<Contact> users = (ArrayList<Contact>) data.getSerializableExtra("USERS");
                    for(Contact user: users)
                    {
                    	JoinAttachment a = new JoinAttachment();
                    	// Contact type 0 becomes an entry with index 1 and the number in filePath;
                    	// every other type becomes index 0 with the number in mimeType; in both
                    	// cases the contact name goes to fileName.
                    	if(user.getType() == 0) {
                    		a.index = 1;
                    		a.filePath = user.getNumber();
                    	}
                    	else {
                    		a.index = 0;
                    		a.mimeType = user.getNumber();
                    	}
                    	a.fileName = user.getName();
                        addEmployee(a);
                    }
                    ListViewUtils.setListViewHeightBasedOnChildren(employeeListView);
                    break;
                    
            case 5432:
            	    if(data==null) return;
            	    
            	    // MODE defaults to 1 when absent; mode 1 gives index 2 with the string in
            	    // filePath, and mode 2 gives index 3 with the string in mimeType.
            	    int mode = data.getIntExtra("MODE", 1);
        			ArrayList<String> info = (ArrayList<String>)data.getSerializableExtra("EMPLOYEE_INFO");
        			
        			for(String i : info)
        			{
        				JoinAttachment a = null;
        				if(mode == 1) {
        					a = new JoinAttachment();
        					a.index = 2;
        					a.filePath = i;
        				}
        				else if(mode == 2) {
        					a = new JoinAttachment();
        					a.index = 3;
        					a.mimeType = i;
        				}
        				
        				// Any other mode returns on the first string, so nothing from this result
        				// is added and the height recalculation below is skipped.
        				if(a == null) {
        					return;
        				}
        				
        				addEmployee(a);
        			}
        			
        			ListViewUtils.setListViewHeightBasedOnChildren(employeeListView);
        			break;
        			
            // 3295 is the request code used by startInvitation; a successful invitation finishes
            // this screen too and reports RESULT_OK with an empty Intent to its caller.
            case 3295:
            	setResult(RESULT_OK, new Intent());
            	finish();
            	break;
		}
	    
    }
	
	/**
	 * Does not recompute the ListView height; callers that add in a loop do that once, after the
	 * loop.
	 */
	private void addEmployee(JoinAttachment e){
		employees.add(e);
		employeeAdapter.notifyDataSetChanged();
    	
		if(employeeListView.getVisibility() != View.VISIBLE) {
			employeeListView.setVisibility(View.VISIBLE);
		}
		
		updateConfirmButton();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) // SLIDING UP ANIMATION
	{
		super.onCreate(savedInstanceState);
		this.overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
		setContentView(R.layout.activity_util_add_employees);
		
		invitationData = new RegistrationRequest();
		
		// Set after super.onCreate and before any listener can run, so getInstance returns this
		// activity while its results are handled; onDestroy clears it only if no newer activity
		// has replaced it.
		instance = this;

		// INIT HEADER BUTTON GROUP
		headerButtonGroup = (HeaderLayout) this.findViewById(R.id.actvityUtilAddEmployees_WriteHeaderButtonGroup);
		headerButtonGroup.leftButton.setOnClickListener(new AddEmployeesBackListener(this));
		headerButtonGroup.rightButton.setOnClickListener(confirmClickListener);

		employeeListView = (ListView) findViewById(R.id.actvityUtilAddEmployees_ListView_employeeBox);
		
		employees = new ArrayList<JoinAttachment>();
		employeeAdapter = new AddEmployeesAdapter(this, employees);
		employeeListView.setAdapter(employeeAdapter);
		
		findViewById(R.id.actvityUtilAddEmployees_LinearLayout_btnContact).setOnClickListener(new AddEmployeesContactsListener(this));
		findViewById(R.id.actvityUtilAddEmployees_LinearLayout_btnPhone).setOnClickListener(new AddPhoneListener(this));
		findViewById(R.id.actvityUtilAddEmployees_LinearLayout_btnEmail).setOnClickListener(new AddEmailListener(this));
		// Employees saved before a recreation are added back.
		if (savedInstanceState != null && savedInstanceState.getSerializable("EMPLOYEES") != null) {
			// Restored entries go through addEmployee, which also makes the list visible and
			// enables the confirm button.
			for (JoinAttachment e : (ArrayList<JoinAttachment>) savedInstanceState.getSerializable("EMPLOYEES"))
				addEmployee(e);
			ListViewUtils.setListViewHeightBasedOnChildren(employeeListView);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the current list so onCreate can rebuild it after recreation.
		outState.putSerializable("EMPLOYEES", employees);
	}

	/**
	 * Mark and set event listener of the rightButton if there are employees, reset
	 * otherwise
	 */
	private void updateConfirmButton()
	{
		if (hasEmployees()) {
			headerButtonGroup.rightButton.setTextBlue(headerButtonGroup.rightButton.getText(), confirmClickListener);
		}
		else {
			headerButtonGroup.rightButton.setTextDisabled(headerButtonGroup.rightButton.getText());
		}
	}
	
	/** True if there are employees in the box, false otherwise
	 */
	private boolean hasEmployees()
	{
		// The null check covers calls made before onCreate has created the list.
		return employees != null && employees.size() > 0;
	}
	
	public static void invokeStartInvitation(ActivityUtilAddEmployees instance) {
		instance.startInvitation();
	}
	
	private void startInvitation()
	{
		// The request points at the same employees list and is passed to the invitation screen as
		// an extra under RegistrationRequest.dataKey.
		invitationData.attachments = employees;

		// START INVITATION DIALOG
		Intent intent = new Intent(this, ActivityUtilAddEmployees_Invitation.class);
		intent.putExtra(RegistrationRequest.dataKey, invitationData);
		// The result of this request comes back to onActivityResult as request code 3295.
		startActivityForResult(intent, 3295);
	}

	@Override
	public void onBackPressed()
	{
		finish();
		overridePendingTransition(0, R.anim.push_down_out);
	}
}
