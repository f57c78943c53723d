/*
 * Asks for the password of the account held in the app session before login or join continues. The
 * header's confirm button is enabled only while the password has at least 6 characters, and the
 * alert text says why it is not enabled otherwise. The static methods expose the refresh and
 * submit steps to code that holds the form, such as the text watcher and editor-action listener
 * built here. submit stores the password in the session and sends a login request for the
 * session's name, showing a non-cancelable progress dialog while the response goes to
 * PreLoginResponseCallback.
 */
package vh.frl.checman.activity.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core.CmProgressDialog;
import app.core.DeletableEditText;
import app.core.HeaderLayout;
import app.core.PreLoginCloseListener;
import app.core.PreLoginEditorActionListener;
import app.core.PreLoginResponseCallback;
import app.core.PreLoginSubmitListener;
import app.core.PreLoginTextWatcher;
import app.core.ServerApi;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

/**
 * 로그인/가입 시도시 요구되는 사전 로그인 단계의 UI와 네트워크 트랜잭션 처리를 담당하는 {@link ActivitySuperCM} 서브클래스입니다.
 */

public class ActivityJoin_PreLoginForm extends ActivitySuperCM {

	public final String logTag = "ActivityJoin_Staff_03_preLogin";

	private HeaderLayout header;
	private TextView emailText;
	private DeletableEditText passwordEdit;
	private TextView alertText;

	public static CmProgressDialog getLoadingDialog(
			ActivityJoin_PreLoginForm preLoginFragment) {
		return preLoginFragment.progressDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_pre_login_form);
		
		boolean isDuplicate = false;
		// A missing DUP extra, or any failure reading it, leaves isDuplicate false, which hides
		// the dup-info text.
		try {
			Intent intent = getIntent();
			isDuplicate = intent.getBooleanExtra("DUP", false);
		} catch (Exception e) {
			
		}
		
		header = (HeaderLayout) findViewById(R.id.activityJoinPreJoinForm_WriteHeaderButtonGroup);
		header.leftButton.setOnClickListener(new PreLoginCloseListener(this));
		header.rightButton.setOnClickListener(rightClickListener);
		alertText = (TextView) findViewById(R.id.activityJoinPreJoinForm_TextView_alert);

		PreLoginTextWatcher passwordWatcher = new PreLoginTextWatcher(this);

		if(isDuplicate)
			findViewById(R.id.activityJoinPreJoinForm_TextView_dupInfo).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.activityJoinPreJoinForm_TextView_dupInfo).setVisibility(View.GONE);
		
		emailText = (TextView) findViewById(R.id.activityJoinPreJoinForm_TextView_email);
		// The session's name is shown in the e-mail field and is later sent as the login id in
		// submit.
		emailText.setText(CMApplication.getInstance().getSession().name);
		
		passwordEdit = (DeletableEditText) findViewById(R.id.activityJoinPreJoinForm_EditTextDelete_PW);
		passwordEdit.editText.addTextChangedListener(passwordWatcher);
		passwordEdit.editText.setOnEditorActionListener(new PreLoginEditorActionListener(this));
	}

	/**
	 * Field initializers run during construction, so this listener exists before onCreate attaches
	 * it.
	 */
	private View.OnClickListener rightClickListener = new PreLoginSubmitListener(this);

	public static void refreshConfirmButton(ActivityJoin_PreLoginForm form) {
		form.updateConfirmButton();
	}

	private void updateConfirmButton() {
		if (isValidPassword())
			header.rightButton.setTextBlue(header.rightButton.getText(), rightClickListener);
		else
			header.rightButton.setTextDisabled(header.rightButton.getText());
	}

	/**
	 * Checks only the length and updates the alert as a side effect. For example, 4 characters
	 * show the short-password message with 6 filled in, and 6 or more clear the alert.
	 */
	private boolean isValidPassword() {
		if (passwordEdit.editText.getText().length() <= 0) {
			showAlert(R.string.alert_no_pwd);
			return false;
		} else if (passwordEdit.editText.getText().length() < 6) {
			showAlert(String.format(
					getResources().getString(R.string.alert_short_pwd), 6));
			return false;
		} else {
			showAlert(""); // clear alert
			return true;
		}
	}

	private void showAlert(int resId) {
		alertText.setText(resId);
	}

	private void showAlert(String alertString) {
		alertText.setText(alertString);
	}

	public static void requestSubmit(ActivityJoin_PreLoginForm form) {
		form.submit();
	}

	private void submit() {
		// Validates again so that a password that is too short never reaches the request, and the
		// alert is refreshed.
		if (!isValidPassword())
			return;

		if (progressDialog != null) {
			// Not cancelable, so the dialog stays up until other code dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		// The join request that follows sends this password with the account's e-mail.
		CMApplication.getInstance().getSession().phone = passwordEdit.editText.getText().toString();
		ServerApi cm = new ServerApi(this);
		cm.login(CMApplication.getInstance().getSession().name,
				passwordEdit.editText.getText().toString(), true, new PreLoginResponseCallback(this));
	}
}
