/*
 * First step of password recovery: the user types an e-mail address, and the server is asked for
 * the matching user info. checkInput validates the address, writes the outcome to the alert text,
 * and enables or disables the next button accordingly. A text watcher and an editor action
 * listener get this activity, and so does the next button's listener. sendResetRequest hides the
 * keyboard, shows the inherited progress dialog, and passes the address to ServerApi.getUserInfo,
 * whose reply goes to FindPasswordBasicInfoResponseCallback.
 */
package vh.frl.checman.activity.util;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.core.CmProgressDialog;
import app.core.DeletableEditText;
import app.core.EmailValidator;
import app.core.FindPasswordBasicInfoBackClickListener;
import app.core.FindPasswordBasicInfoEditorActionListener;
import app.core.FindPasswordBasicInfoNextClickListener;
import app.core.FindPasswordBasicInfoResponseCallback;
import app.core.FindPasswordBasicInfoTextWatcher;
import app.core.HeaderLayout;
import app.core.ServerApi;
import app.core.SpanColorizer;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityFindPasssword_1_basicInfo extends ActivitySuperCM{
	public final String logTag = "ActivityFindPasssword_1_basicInfo";
	/**
	 * progressDialog is inherited from ActivitySuperCM; it is not declared in this class.
	 */
	public static CmProgressDialog getProgressDialog(ActivityFindPasssword_1_basicInfo obj) {
		return obj.progressDialog;
	}

	public static DeletableEditText getEmailEditText(ActivityFindPasssword_1_basicInfo obj) {
		return obj.emailEditText;
	}

	private HeaderLayout headerButtons;
	private DeletableEditText emailEditText;
	private View.OnClickListener confirmClickListener = new FindPasswordBasicInfoNextClickListener(ActivityFindPasssword_1_basicInfo.this);
	private TextView alertText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password_1_basicinfo);

		headerButtons = (HeaderLayout) findViewById(R.id.activityFindPasswordInput_WriteHeaderButtonGroup);
		headerButtons.leftButton.setOnClickListener(new FindPasswordBasicInfoBackClickListener(ActivityFindPasssword_1_basicInfo.this));
		headerButtons.rightButton.setOnClickListener(confirmClickListener);

		FindPasswordBasicInfoTextWatcher infoTextWatcher = new FindPasswordBasicInfoTextWatcher(ActivityFindPasssword_1_basicInfo.this);
		emailEditText = (DeletableEditText) findViewById(R.id.activityFindPassword1BasicInfo_EditTextDelete_email);
		emailEditText.editText.addTextChangedListener(infoTextWatcher);
		emailEditText.editText.setOnEditorActionListener(new FindPasswordBasicInfoEditorActionListener(ActivityFindPasssword_1_basicInfo.this));

		alertText = (TextView) findViewById(R.id.activityFindPassword1BasicInfo_TextView_alert);
	}


	/**
	 * Static entry for the helper classes; returns whether the address passed validation.
	 */
	public static boolean checkInput(ActivityFindPasssword_1_basicInfo caller) {
		return caller.showFakeGpsOverlay();
	}

	/**
	 * Restyles the right button from the validation result; only the blue branch re-attaches
	 * confirmClickListener.
	 */
	private boolean showFakeGpsOverlay() {
		if(hideFakeGpsOverlay()){
			headerButtons.rightButton.setTextBlue(headerButtons.rightButton.getText(), confirmClickListener);
			return true;
		}
		else{
			headerButtons.rightButton.setTextDisabled(headerButtons.rightButton.getText());
			return false;
		}
	}

	private void showAlert(int resId){
		alertText.setText(resId);
	}

	/**
	 * The String overload also clears the alert when passed "".
	 */
	public static void showAlert(ActivityFindPasssword_1_basicInfo caller, String message){
		caller.showAlert(message);
	}
	private void showAlert(String message){
		alertText.setText(message);
	}
	/**
	 * Checks run in order. An empty box shows alert_no_email, and an address that EmailValidator
	 * rejects shows alert_not_emailData. A valid address clears the alert and returns true.
	 */
	private boolean hideFakeGpsOverlay() {
		if (emailEditText.editText.getText().toString().length() > 0) {
			if (EmailValidator.isValidEmail(emailEditText.editText.getText().toString())) {
				showAlert("");
				return true;
			}
			else{
				showAlert(R.string.alert_not_emailData);
				return false;
			}
		}
		else{
			showAlert(R.string.alert_no_email);
			return false;
		}
	}

	public static void sendResetRequest(ActivityFindPasssword_1_basicInfo caller) {
		caller.sendResetRequest();
	}

	private void sendResetRequest() {
		// The keyboard is hidden twice, through SpanColorizer and then directly through
		// InputMethodManager.
		SpanColorizer.hideKeyboard(getApplicationContext(), headerButtons);
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(emailEditText.editText.getWindowToken(), 0);
			progressDialog.setCancelable(false);
			progressDialog.show();
			// The address is read from the box at send time, so edits made after validation are
			// sent as they are.
			new ServerApi(ActivityFindPasssword_1_basicInfo.this).getUserInfo(emailEditText.editText.getText().toString(), new FindPasswordBasicInfoResponseCallback(ActivityFindPasssword_1_basicInfo.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
