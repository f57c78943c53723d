/*
 * Staff join step for email and password. The top text shows the chosen company name from the
 * session, or a generic line, and the right header button is enabled only while validateInputs
 * passes. Proceeding validates again before asking ServerApi.sendAuthEmail to mail a code. goNext
 * and openPreLoginForm are reached through static ...Of methods: goNext picks the company-position
 * screen when the session has a name and the project search otherwise. pendingText is set from
 * outside and copied into session.name when the pre-login form opens.
 */
package vh.frl.checman.activity.join.employee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.core.SpanColorizer;
import app.core.AuthEmailCallback;
import app.core.CmProgressDialog;
import app.core.DeletableEditText;
import app.core.EmailValidator;
import app.core.HeaderBackClickListener;
import app.core.HeaderLayout;
import app.core.ImageButtonIconText2;
import app.core.LoginButtonClickListener;
import app.core.RegistrationRequest;
import app.core.ServerApi;
import app.core.StepProgressView;
import app.core.UserInfoEditorActionListener;
import app.core.UserInfoNextClickListener;
import app.core.UserInfoTextWatcher;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;
import vh.frl.checman.activity.util.ActivityJoin_PreLoginForm;

public class ActivityJoin_Staff_03_UserIDPWInput extends ActivitySuperCM {

	public final String tag = "ActivityJoin_Staff_03_UserIDPWInput";

	private HeaderLayout headerButtons;
	private View.OnClickListener nextClickListener = new UserInfoNextClickListener(this);

	private DeletableEditText emailInput;
	private DeletableEditText pwInput;
	private DeletableEditText pwCheckInput;
	private ImageButtonIconText2 loginButton;

	private TextView alertText;

	/**
	 * Text handed in through setPendingTextOf; it stays "" until then, and that is what
	 * openPreLoginForm copies into session.name.
	 */
	private String pendingText = "";
	
	
	
	public static CmProgressDialog getProgressDialog(ActivityJoin_Staff_03_UserIDPWInput activity) {
		return activity.progressDialog;
	}
	
	public static DeletableEditText getEmailInput(ActivityJoin_Staff_03_UserIDPWInput activity) {
		return activity.emailInput;
	}

	public static DeletableEditText getPwInput(ActivityJoin_Staff_03_UserIDPWInput activity) {
		return activity.pwInput;
	}
	
	public static ImageButtonIconText2 getLoginButton(ActivityJoin_Staff_03_UserIDPWInput activity) {
		return activity.loginButton;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_joinstaff_user_info);

		headerButtons = (HeaderLayout) findViewById(R.id.activityJoinStaffUserInfo_WriteHeaderButtonGroup);
		headerButtons.leftButton.setOnClickListener(new HeaderBackClickListener(this));
		headerButtons.rightButton.setOnClickListener(nextClickListener);

		TextView infoText1 = (TextView) findViewById(R.id.activityJoinStaffUserInfo_TextView_info1);
		RegistrationRequest session = CMApplication.getInstance().getSession();
		// session.email holds the project name set by step 02, so a non-empty value means a
		// company is already chosen. The text then reads message_yourCompanyName, a newline, the
		// name underlined in the colour and size taken from resources, and then message_is.
		if (session.email != null && session.email.length() > 0) {

			infoText1.append(getString(R.string.message_yourCompanyName) + "\n");
			infoText1.append(SpanColorizer.styleUnderlinedText(session.email, 
					getResources().getColor(R.color.font_color_find_pwd_info),
					getResources().getDimensionPixelSize(R.dimen.fontSize_InfoPwd)));
			infoText1.append(" " + getString(R.string.message_is));
			
		} else {
			// With no company chosen, a generic underlined line is shown with 0 passed for colour
			// and size, and the step progress view is set up with setMaxProgress(3, 1).
			infoText1.append(SpanColorizer.styleUnderlinedText(getString(R.string.chekman_is_a_perfact_tool_for_managing_employees), 0, 0));
			StepProgressView progressView = (StepProgressView) findViewById(R.id.activityJoinStaffUserInfo_ProgressSixChecman_info2);
			progressView.setMaxProgress(3, 1);
		}

		alertText = (TextView) findViewById(R.id.activityJoinStaffUserInfo_TextView_alert);

		// 입력창들
		UserInfoTextWatcher listener = new UserInfoTextWatcher(this);

		emailInput = (DeletableEditText) findViewById(R.id.activityJoinStaffUserInfo_EditTextDelete_email);
		pwInput = (DeletableEditText) findViewById(R.id.activityJoinStaffUserInfo_EditTextDelete_PW1);
		pwCheckInput = (DeletableEditText) findViewById(R.id.activityJoinStaffUserInfo_EditTextDelete_PW2);

		emailInput.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

		emailInput.editText.addTextChangedListener(listener);
		pwInput.editText.addTextChangedListener(listener);
		pwCheckInput.editText.addTextChangedListener(listener);

		// The editor action sits on the confirm field, which is the last input.
		pwCheckInput.editText.setOnEditorActionListener(new UserInfoEditorActionListener(this));

		// 로그인 버튼
		loginButton = (ImageButtonIconText2) findViewById(R.id.activityJoinStaffUserInfo_ImageButtonIconText_login);
		loginButton.setOnClickListener(new LoginButtonClickListener(this));

	}

	//-----------------------------------------------------------------------------------------

	public static void refreshNextButtonOf(ActivityJoin_Staff_03_UserIDPWInput activity) {
		activity.refreshNextButton();
	}
	
	private void refreshNextButton() {

		if (validateInputs()) {
			headerButtons.rightButton.setTextBlue(headerButtons.rightButton.getText(), nextClickListener);

		} else {
			headerButtons.rightButton.setTextDisabled(headerButtons.rightButton.getText());
		}

	}

	/**
	 * Checks run in a fixed order and stop at the first failure, whose message goes to alertText;
	 * passing clears it. Example: a valid email with password "abc12" fails the length check (5 <
	 * 6) and shows alert_short_pwd formatted with 6.
	 */
	private boolean validateInputs() {

		if (emailInput.editText.getText().length() <= 0) {

			showAlertRes(R.string.alert_no_email);
			return false;
		}

		if (EmailValidator.isValidEmail(emailInput.editText.getText().toString()) == false) {

			showAlertRes(R.string.alert_not_emailData);
			return false;
		}

		if (pwInput.editText.getText().length() <= 0) {
			showAlertRes(R.string.alert_no_pwd);
			return false;
		}

		// The minimum length is 6 characters, and the same 6 is formatted into the message.
		if (pwInput.editText.getText().length() < 6) {
			showAlert(String.format(getResources().getString(R.string.alert_short_pwd), 6));
			return false;
		}

		if (pwCheckInput.editText.getText().length() <= 0) {
			showAlertRes(R.string.alert_no_pwdCheck);
			return false;
		}

		// Compared as strings, so case and spaces must match exactly.
		if (pwCheckInput.editText.getText().toString().equals(pwInput.editText.getText().toString()) == false) {
			showAlertRes(R.string.alert_notMatch_pwd);
			return false;
		}

		showAlert("");

		return true;
	}

	private void showAlertRes(int textId) {
		alertText.setText(textId);
	}

	private void showAlert(String text) {
		alertText.setText(text);
	}
	
	// ------------------------------------------------------------------------------------

	public static void proceedOf(ActivityJoin_Staff_03_UserIDPWInput activity) {
		activity.proceed();
	}
	
	private void proceed() {

		// Validates again at submit time, so the request is never sent with inputs that fail the
		// checks.
		if (validateInputs()) {
			requestAuthCode();
		}
	}

	
	public static void setPendingTextOf(ActivityJoin_Staff_03_UserIDPWInput activity, String text) {
		activity.pendingText = text;
	}

	
	
	
	private void requestAuthCode() {

		try {

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden using pwInput's window token before the blocking dialog
			// appears.
			imm.hideSoftInputFromWindow(pwInput.editText.getWindowToken(), 0);

			progressDialog.setCancelable(false);
			progressDialog.show();

			// Sends the typed email with session.result, which is the project id stored by step
			// 02, or -1 if a new search was started there. AuthEmailCallback handles the reply.
			new ServerApi(this).sendAuthEmail(emailInput.editText.getText().toString(), 3, CMApplication.getInstance().getSession().result, new AuthEmailCallback(this));

		} catch (Exception e) {

			e.printStackTrace();

			// Dismissing on failure keeps the non-cancelable dialog from staying on screen.
			progressDialog.dismiss();
		}
		
	}
	
	//-------------------------------------

	public static void goNextOf(ActivityJoin_Staff_03_UserIDPWInput activity) {
		activity.goNext();
	}
	
	private void goNext() {
		Intent intent;

		RegistrationRequest session = CMApplication.getInstance().getSession();
		
		// Same test as in onCreate: a known company skips the search and goes to step 04;
		// otherwise the user is sent to ActivityJoin_Staff_02_FindProject.
		if (session.email != null && session.email.length() > 0) {
			intent = new Intent(this, ActivityJoin_Staff_04_companyPositionInfo.class);
			
		} else {
			intent = new Intent(this, ActivityJoin_Staff_02_FindProject.class);
		}
		
		startActivity(intent);
		
	}

	
	//----------------------------------------

	public static void openPreLoginFormOf(ActivityJoin_Staff_03_UserIDPWInput activity, boolean isDuplicated) {
		activity.openPreLoginForm(isDuplicated);
	}

	private void openPreLoginForm(boolean isDuplicated) {
		
		RegistrationRequest session = CMApplication.getInstance().getSession();
		// pendingText is written into session.name before the form starts; isDuplicated travels as
		// the boolean extra "DUP".
		session.name = pendingText;
		CMApplication.getInstance().setSession(session);
		
		Intent intent = new Intent(this, ActivityJoin_PreLoginForm.class);
		intent.putExtra("DUP", isDuplicated);
		startActivity(intent);
		
	}

}
