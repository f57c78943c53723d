/*
 * Collects an email, a password and its confirmation for the account step. One SignupWatcher on
 * all three fields drives updateNextButton, which revalidates, writes the first problem into the
 * alert text and turns the next button blue or disabled. Submitting revalidates, hides the
 * keyboard, shows a non-cancelable progress dialog and asks ServerApi to send an auth email with
 * the session's role code, reporting to a SignupCallback. The static wrappers let outside callers
 * reach the private steps that save the credentials or open the pre-login form.
 */
package vh.frl.checman.activity.join;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.core.CmProgressDialog;
import app.core.DeletableEditText;
import app.core.EmailValidator;
import app.core.HeaderLayout;
import app.core.ImeActionListener;
import app.core.RegistrationRequest;
import app.core.ServerApi;
import app.core.SignupCallback;
import app.core.SignupWatcher;
import app.core.UserInfoBackListener;
import app.core.UserInfoNextListener;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;
import vh.frl.checman.activity.util.ActivityJoin_PreLoginForm;

public class ActivityJoin_03_UserInfo extends ActivitySuperCM {
	public final String tag = "ActivityJoin_03_UserInfo";

	public static CmProgressDialog getProgressDialog(ActivityJoin_03_UserInfo a) {
		return a.progressDialog;
	}

	private HeaderLayout headerGroup;
	private TextView alertText;
	private DeletableEditText emailField; // 이메일
	private DeletableEditText passwordField; // 패스워드
	private DeletableEditText passwordCheckField; // 패스워드 확인

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_user_info);
		this.headerGroup = (HeaderLayout) findViewById(R.id.activityJoinUserInfo_WriteHeaderButtonGroup);
		headerGroup.leftButton.setOnClickListener(new UserInfoBackListener(this));
		TextView info1 = (TextView) findViewById(R.id.activityJoinUserInfo_TextView_info1);
		String toolInfo = getString(R.string.chekman_is_a_perfact_tool_for_managing_employees);
		info1.append(new SpannableStringBuilder(Html.fromHtml("<u>" + toolInfo + "</u>")));
		alertText = (TextView) findViewById(R.id.activityJoinUserInfo_TextView_alert);
		SignupWatcher w = new SignupWatcher(this);
		emailField = (DeletableEditText) findViewById(R.id.activityJoinUserInfo_EditTextDelete_email);
		passwordField = (DeletableEditText) findViewById(R.id.activityJoinUserInfo_EditTextDelete_PW1);
		passwordCheckField = (DeletableEditText) findViewById(R.id.activityJoinUserInfo_EditTextDelete_PW2);
		emailField.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		emailField.editText.addTextChangedListener(w);
		passwordField.editText.addTextChangedListener(w);
		passwordCheckField.editText.addTextChangedListener(w);

		passwordCheckField.editText.setOnEditorActionListener(new ImeActionListener(this));
	}

	public static void updateNextButton(ActivityJoin_03_UserInfo a) {
		a.updateNextButton();
	}

	/**
	 * Built during construction, before onCreate runs, and the same instance is reused each time
	 * the button is enabled.
	 */
	private View.OnClickListener clickListener = new UserInfoNextListener(this);

	private void updateNextButton() {
		if (validateInput())
			headerGroup.rightButton.setTextBlue(headerGroup.rightButton.getText(), clickListener);
		else
			headerGroup.rightButton.setTextDisabled(headerGroup.rightButton.getText());
	}

	/**
	 * Hold the last validated values. validateInput blanks them first, so after a failed check
	 * they are empty when the save or pre-login steps read them.
	 */
	private String email = "";
	private String password = "";

	/**
	 * Checks run in order, and the first failure sets its alert and returns false. An address that
	 * EmailValidator accepts, paired with a five-character password, stops at the length check and
	 * shows alert_short_pwd filled with 6. Matching passwords of six or more characters pass and
	 * clear the alert.
	 */
	private boolean validateInput() {
		email = "";
		password = "";
		if (emailField.editText.getText().length() <= 0) {
			showAlert(R.string.alert_no_email);
			return false;
		} else if (!EmailValidator.isValidEmail(emailField.editText.getText().toString())) {
			showAlert(R.string.alert_not_emailData);
			return false;
		} else if (passwordField.editText.getText().length() <= 0) {
			showAlert(R.string.alert_no_pwd);
			return false;
		} else if (passwordField.editText.getText().length() < 6) {
			showAlert(String.format(getResources().getString(R.string.alert_short_pwd), 6));
			return false;
		} else if (passwordCheckField.editText.getText().length() <= 0) {
			showAlert(R.string.alert_no_pwdCheck);
			return false;
		} else if (!passwordCheckField.editText.getText().toString().equals(passwordField.editText.getText().toString())) {
			showAlert(R.string.alert_notMatch_pwd);
			return false;
		}
		email = emailField.editText.getText().toString();
		password = passwordField.editText.getText().toString();
		showAlert("");

		return true;
	}

	private void showAlert(int stringId) {
		alertText.setText(stringId);
	}

	private void showAlert(String msg) {
		alertText.setText(msg);
	}

	public static void submitSignup(ActivityJoin_03_UserInfo a) {
		a.submitSignup();
	}

	private void submitSignup() {
		try {
			if (!validateInput()) {// Fail to Signup
				return;
			} else {
				InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(passwordField.editText.getWindowToken(), 0); // 키패드 안보이게
				// The user can't dismiss the dialog; in this method it is closed only when an
				// exception is caught.
				progressDialog.setCancelable(false);
				progressDialog.show();
			}

			ServerApi serverApi = new ServerApi(this);
			SignupCallback callback = new SignupCallback(this);
			// The role code comes from the session set on the first step. The email is read again
			// from the field, matching the value validated just above.
			serverApi.sendAuthEmail(emailField.editText.getText().toString(), CMApplication.getInstance().getSession().userNo, -1, callback);
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
		}
	}

	public static void saveCredentialsAndNext(ActivityJoin_03_UserInfo a) {
		a.saveCredentialsAndNext();
	}

	/**
	 * Copies the validated email into the session's name field and the password into its phone
	 * field, then opens the company step, which reads the same session.
	 */
	private void saveCredentialsAndNext() {
		RegistrationRequest request = CMApplication.getInstance().getSession();
		request.name = email;
		request.phone = password;
		CMApplication.getInstance().setSession(request);
		Intent i = new Intent(this, ActivityJoin_04_CompanyInfo.class);
		startActivity(i);
	}

	public static void openPreLoginForm(ActivityJoin_03_UserInfo a) {
		a.openPreLoginForm();
	}

	/**
	 * Stores only the email, as name, and opens the pre-login form with DUP set to true.
	 */
	private void openPreLoginForm() {
		Intent intent = new Intent(ActivityJoin_03_UserInfo.this, ActivityJoin_PreLoginForm.class);
		RegistrationRequest request = CMApplication.getInstance().getSession();
		request.name = email;
		CMApplication.getInstance().setSession(request);
		intent.putExtra("DUP", true); // 대표님용
		startActivity(intent);
	}
}
