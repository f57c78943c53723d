/*
 * Builds a list of entries to attach to the sign-up and stores it in the shared session. Entries
 * come from other screens through onActivityResult as strings or picked contacts. Each is wrapped
 * as a JoinAttachment with an index number set by its source, then passes through addEmployee,
 * which updates the adapter, shows the list and refreshes the header button. removeEmployee undoes
 * one entry. The list is kept across recreation through onSaveInstanceState, and goNext saves it,
 * or null when skipping, before opening the SMS step.
 */
package vh.frl.checman.activity.join;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import app.core.ImageButtonIconText2;
import app.core.HeaderLayout;
import app.core.RegistrationRequest;
import app.core.JoinAttachment;
import app.core.AddEmployeesAdapter;
import app.core.AddEmployeesNextClickListener;
import app.core.AddEmployeesSkipClickListener;
import app.core.AddEmployeesBackClickListener;
import app.core.AddEmployeesContactClickListener;
import app.core.AddEmployeesPhoneClickListener;
import app.core.AddEmployeesEmailClickListener;
import app.core.ListViewUtils;
import app.core.Contact;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityJoin_07_AddEmployees extends ActivitySuperCM {
	public final String tag = "ActivityJoin_07_AddEmployees";

	/**
	 * Set in onCreate to the most recently created screen and cleared in onDestroy of that screen.
	 * getInstance returns null before the first onCreate and after that screen is destroyed.
	 */
	private static ActivityJoin_07_AddEmployees instance = null;
	public static ActivityJoin_07_AddEmployees getInstance() {
		return instance;
	}

	@Override
	public void onDestroy() {
		// Cleared only if this screen is the stored one, so destroying an older screen does not
		// wipe a newer screen's handle.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	private HeaderLayout headerButtons;

	private RegistrationRequest joinData;
	private ListView employeeListView;
	/**
	 * Backing list shared with employeeAdapter: it is changed in place, and the adapter is told
	 * after each change.
	 */
	private ArrayList<JoinAttachment> employees;
	private AddEmployeesAdapter employeeAdapter;

	/**
	 * position must be a valid index into employees or ArrayList throws. Removing the last entry
	 * disables the submit button through refreshSubmitButton.
	 */
	public void removeEmployee(int position) {
		employees.remove(position);
		employeeAdapter.notifyDataSetChanged();

		ListViewUtils.setListViewHeightBasedOnChildren(employeeListView);
		refreshSubmitButton();
	}

	private View.OnClickListener submitListener = new AddEmployeesNextClickListener(this);
	private View.OnClickListener skipListener = new AddEmployeesSkipClickListener(this);

	/**
	 * Only RESULT_OK results with data are handled. Each adding branch adds entries one at a time
	 * and recomputes the list height once after the batch.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		} else {
			if (data == null) {
				return;
			}
		}

		switch (requestCode) {
			case 5432:
				// MODE defaults to 1 when absent. Mode 1 strings go to filePath with index 2, and
				// mode 2 strings go to mimeType with index 3; both also become fileName.
				int mode = data.getIntExtra("MODE", 1);
				ArrayList<String> results = (ArrayList<String>) data
						.getSerializableExtra("EMPLOYEE_INFO");

				for (String result : results) {
					JoinAttachment join = null;

					if (mode == 1) {
						join = new JoinAttachment();
						join.index = 2;
						join.filePath = result;
						join.fileName = result;
					} else if (mode == 2) {
						join = new JoinAttachment();
						join.index = 3;
						join.mimeType = result;
						join.fileName = result;
					}
					// Any other mode returns on the first string, so nothing is added and the list
					// height is not recomputed.
					if (join == null) {
						return;
					}
					addEmployee(join);
				}

				ListViewUtils.setListViewHeightBasedOnChildren(employeeListView);
				break;
			// Closes this screen with RESULT_OK and an empty Intent, handing the result back to
			// the screen that started it.
			case  3295:
				setResult(RESULT_OK, new Intent());
				finish();
				break;
			// Contacts of type 0 put their number in filePath with index 1; any other type puts it
			// in mimeType with index 3. The name becomes fileName either way.
			case 1111:
				ArrayList<Contact> contacts = (ArrayList<Contact>) data
						.getSerializableExtra("USERS");
				for (Contact con : contacts) {
					JoinAttachment join = new JoinAttachment();
					if (con.getType() == 0) {
						join.index = 1;
						join.filePath = con.getNumber();
					} else {
						join.index = 3;
						join.mimeType = con.getNumber();
					}
					join.fileName = con.getName();
					addEmployee(join);
				}

				ListViewUtils.setListViewHeightBasedOnChildren(employeeListView);
				break;

			default:
				break;
		}
	}

	/**
	 * The single path for adding: the list view, hidden until the first entry, is made visible,
	 * and the submit button is refreshed.
	 */
	private void addEmployee(JoinAttachment join) {
		employees.add(join);
		employeeAdapter.notifyDataSetChanged();
		if (employeeListView.getVisibility() != View.VISIBLE) {
			employeeListView.setVisibility(View.VISIBLE);
		}

		refreshSubmitButton();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_add_employees);
		joinData = new RegistrationRequest();
		// Stored before the views are built, so getInstance returns this screen from here on.
		instance = this;

		headerButtons = (HeaderLayout) findViewById(R.id.activityJoinAddEmployees_WriteHeaderButtonGroup);

		headerButtons.leftButton
				.setOnClickListener(new AddEmployeesBackClickListener(this));
		headerButtons.rightButton.setOnClickListener(submitListener);

		TextView comment = (TextView) findViewById(R.id.activityJoinAddEmployees_TextView_info1);
		String inviteStaff = getString(R.string.sendInvitationToStaffToUse)
				+ "\n";

		comment.append(inviteStaff);
		String regLater = getString(R.string.register_later);

		// The register-later text is wrapped in u tags and parsed by Html.fromHtml, so it appears
		// underlined after the invitation line.
		SpannableStringBuilder postponed = new SpannableStringBuilder(Html
				.fromHtml("<u>" + regLater + "</u>"));

		comment.append(postponed);

		((ImageButtonIconText2) findViewById(R.id.activityJoinAddEmployees_ImageButtonIconText_skip))
				.setOnClickListener(skipListener);

		employeeListView = (ListView) findViewById(R.id.activityJoinAddEmployees_ListView_employeeBox);
		employees = new ArrayList<JoinAttachment>();
		employeeAdapter = new AddEmployeesAdapter(this, employees);
		employeeListView.setAdapter(employeeAdapter);

		findViewById(
				R.id.activityJoinAddEmployees_LinearLayout_btnContact)
				.setOnClickListener(new AddEmployeesContactClickListener(this));
		findViewById(R.id.activityJoinAddEmployees_LinearLayout_btnPhone)
				.setOnClickListener(new AddEmployeesPhoneClickListener(this));
		findViewById(R.id.activityJoinAddEmployees_LinearLayout_btnEmail)
				.setOnClickListener(new AddEmployeesEmailClickListener(this));
		// Employees saved before a recreation are added back.
		if (savedInstanceState != null && savedInstanceState.getSerializable("EMPLOYEES") != null) {
			// Restoring runs after the adapter is set and goes through addEmployee, so visibility
			// and the button state are rebuilt as for new entries.
			for (JoinAttachment e : (ArrayList<JoinAttachment>) savedInstanceState.getSerializable("EMPLOYEES"))
				addEmployee(e);
			ListViewUtils.setListViewHeightBasedOnChildren(employeeListView);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The list is stored as a Serializable, so its JoinAttachment elements must serialize as
		// well.
		outState.putSerializable("EMPLOYEES", employees);
	}

	private void refreshSubmitButton() {
		if (hasEmployees() == true) {
			this.headerButtons.rightButton.setTextBlue(
					this.headerButtons.rightButton.getText(), submitListener);
		} else {
			this.headerButtons.rightButton.setTextDisabled(this.headerButtons.rightButton.getText());
		}
	}

	/**
	 * True only for a non-null list with at least one entry.
	 */
	private boolean hasEmployees() {
		if (employees != null && employees.size() > 0) {
			return true;
		}
		return false;
	}
	public static void goNext(
			ActivityJoin_07_AddEmployees activityJoin_07_AddEmployees, boolean bool) {
		activityJoin_07_AddEmployees.saveEmployees(bool);

	}
	/**
	 * Skip stores null. Otherwise the session gets this same list object, not a copy, holding
	 * whatever the screen's list contains at that moment.
	 */
	private void saveEmployees(boolean skip) {
		RegistrationRequest data = CMApplication.getInstance().getSession();
		if (skip) {
			data.attachments = null;
		} else {
			data.attachments = employees;
		}
		CMApplication.getInstance().setSession(data);

		Intent intent = new Intent(this, ActivityJoin_08_SMSAuth.class);
		startActivity(intent);
	}
}
