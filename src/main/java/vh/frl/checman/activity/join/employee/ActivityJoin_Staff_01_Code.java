/*
 * First step of the staff join flow: the user enters a company code and the CEO's first name, and
 * the header's right button is enabled only while both are filled. Submitting calls
 * ServerApi.checkManager with StaffLoginCallback. validateInputs both checks the fields and copies
 * them into companyName and ceoFirstName, which submitCompany sends, so a validation pass has to
 * run before a submit. progressDialog is inherited from ActivitySuperCM.
 */
package vh.frl.checman.activity.join.employee;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import app.core.CmProgressDialog;
import app.core.DeletableEditText;
import app.core.HeaderLayout;
import app.core.ServerApi;
import app.core.StaffCodeClickListener;
import app.core.StaffCodeFinishListener;
import app.core.StaffCodeTextWatcher;
import app.core.StaffEditorActionListener;
import app.core.StaffLoginCallback;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityJoin_Staff_01_Code extends ActivitySuperCM {

	public final String tag = "ActivityJoin_Staff_01_Code";

	private HeaderLayout headerButtons;
	/**
	 * Built at construction and attached again each time refreshNextButton re-enables the button.
	 */
	private View.OnClickListener nextClickListener = new StaffCodeClickListener(this);

	private DeletableEditText companyCodeInput;
	private DeletableEditText ceoFirstNameInput;
	private TextView alertText;

	// 넘길 거
	private String companyName = "";
	/**
	 * These hold the values from the last validation pass and are reset to empty at the start of
	 * every pass.
	 */
	private String ceoFirstName = "";

	
	
	public static CmProgressDialog getProgressDialog(ActivityJoin_Staff_01_Code activity) {
		return activity.progressDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_joinstaff_code);

		// 화면의 버튼들
		headerButtons = (HeaderLayout) findViewById(R.id.activityJoinstaffCode_WriteHeaderButtonGroup);
		headerButtons.leftButton.setOnClickListener(new StaffCodeFinishListener(this));
		headerButtons.rightButton.setOnClickListener(nextClickListener);

		// 입력창들
		StaffCodeTextWatcher listener = new StaffCodeTextWatcher(this);

		companyCodeInput = (DeletableEditText) findViewById(R.id.activityJoinstaffCode_EditTextDelete_checmanCode);
		companyCodeInput.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

		ceoFirstNameInput = (DeletableEditText) findViewById(R.id.activityJoinstaffCode_EditTextDelete_CEOFirstName);

		companyCodeInput.editText.addTextChangedListener(listener);
		ceoFirstNameInput.editText.addTextChangedListener(listener);

		ceoFirstNameInput.editText.setOnEditorActionListener(new StaffEditorActionListener(this));

		alertText = (TextView) findViewById(R.id.activityJoinstaffCode_TextView_alert);

	}

	//-----------------------------------------------------------------------------------------

	private boolean refreshNextButton() {

		// Also returns the result, so callers can act on it; the button stays enabled only while
		// both fields are non-empty.
		if (validateInputs()) {
			headerButtons.rightButton.setTextBlue(headerButtons.rightButton.getText(), nextClickListener);
			return true;
		} else {
			headerButtons.rightButton.setTextDisabled(headerButtons.rightButton.getText());
			return false;
		}

	}

	public static boolean refreshNextButtonOf(ActivityJoin_Staff_01_Code activity) {
		return activity.refreshNextButton();
	}

	private boolean validateInputs() {

		// Cleared first so a failed check never leaves values from an earlier valid pass; if one
		// field is empty, both stay "" and submitCompany would send those.
		companyName = "";
		ceoFirstName = "";

		// Only the first missing field is reported, so with both empty the company-name message is
		// shown.
		if (companyCodeInput.editText.getText().toString().length() <= 0) {
			alertText.setText(R.string.noItem_CompanyName);
			return false;
		}

		if (ceoFirstNameInput.editText.getText().toString().length() <= 0) {
			alertText.setText(R.string.noItem_CEOFirstName);
			return false;
		}

		alertText.setText("");

		companyName = companyCodeInput.editText.getText().toString();
		ceoFirstName = ceoFirstNameInput.editText.getText().toString();

		return true;
	}

	public static boolean validateInputsOf(ActivityJoin_Staff_01_Code activity) {
		return activity.validateInputs();
	}

	private void submitCompany() {

		try {
			
			progressDialog.show();
			// Sends whatever the last validateInputs pass stored; StaffLoginCallback handles the
			// reply.
			new ServerApi(this).checkManager(companyName, ceoFirstName, new StaffLoginCallback(this));
			
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public static void submitOf(ActivityJoin_Staff_01_Code activity) {
		activity.submitCompany();
	}

}
