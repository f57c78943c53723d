/*
 * Form for changing the account password. All three fields share one PasswordTextWatcher.
 * updateDoneButton runs isInputValid, which writes the first failing reason into the alert text.
 * Only valid input enables the header's done button. submitChange hides the keyboard, shows a
 * non-cancelable progress dialog and passes both passwords to WorkplaceApi.changePassword with a
 * PasswordChangeCallback that handles the result. Static wrappers let the listener classes call
 * the private methods.
 */
package vh.frl.checman.activity.util;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core.DeletableEditText;
import app.core.CmProgressDialog;
import app.core.HeaderLayout;
import app.core.ChangePasswordClickListener;
import app.core.PasswordHeaderLeftClickListener;
import app.core.PasswordTextWatcher;
import app.core.PasswordEditorActionListener;
import app.core.PasswordChangeCallback;
import app.core.WorkplaceApi;
import app.core.SpanColorizer;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityChangePasssword extends ActivitySuperCM {
	public final String tag = "ActivityChangePasssword";
	private HeaderLayout header;
	/**
	 * Created in onCreate and shown by submitChange; it is public, so code outside this class can
	 * reach it.
	 */
	public CmProgressDialog progressDialog5;
	private DeletableEditText currentPwdInput;
	private DeletableEditText newPwdInput;
	private DeletableEditText newPwdCheckInput;
	private TextView alertText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
		setContentView(R.layout.activity_change_password);
		progressDialog5 = new CmProgressDialog(this);
		
		header = (HeaderLayout)findViewById(R.id.activityChangePassword_WriteHeaderButtonGroup);
		header.leftButton.setOnClickListener(new PasswordHeaderLeftClickListener(this));

		PasswordTextWatcher watcher = new PasswordTextWatcher(this);
		
		currentPwdInput = (DeletableEditText)findViewById(R.id.activityChangePassword_EditTextDelete_currentPW);
		newPwdInput = (DeletableEditText)findViewById(R.id.activityChangePassword_EditTextDelete_newPW);
		newPwdCheckInput = (DeletableEditText)findViewById(R.id.activityChangePassword_EditTextDelete_newPWCheck);
		
		currentPwdInput.editText.addTextChangedListener(watcher);
		newPwdInput.editText.addTextChangedListener(watcher);
		newPwdCheckInput.editText.addTextChangedListener(watcher);
		// Only the confirmation field gets the editor-action listener, so the keyboard action is
		// handled from the last field.
		newPwdCheckInput.editText.setOnEditorActionListener(new PasswordEditorActionListener(this));
		alertText = (TextView)findViewById(R.id.activityChangePassword_TextView_alert);
	}

	public static boolean updateDoneButton(ActivityChangePasssword activity){
		return activity.updateDoneButton();
	}

	/**
	 * Has a side effect: validation rewrites the alert text on every call, and the boolean lets
	 * the calling listener decide whether to proceed.
	 */
	private boolean updateDoneButton(){
		if(isInputValid()){
			// When enabled, the label is replaced with the done string; when disabled, the current
			// label is kept.
			header.rightButton.setTextBlue(getResources().getString(R.string.button_done), doneClickListener);
			return true;
		}
		else{
			header.rightButton.setTextDisabled(header.rightButton.getText());
			return false;
		}
	}
	
	private void showAlertResource(int resId){
		alertText.setText(resId);
	}

	public static void showAlert(ActivityChangePasssword activity, String message){
		activity.showAlert(message);
	}
	
	private void showAlert(String message){
		alertText.setText(message);
	}
	
	/**
	 * Checks run in order and the first failure wins. For example, a new password "abc" with an
	 * empty confirmation gets the short-password alert (3 < 6), not the missing-confirmation
	 * alert.
	 */
	private boolean isInputValid(){
		// Not empty
		if(currentPwdInput.editText.getText().toString().length() <= 0){
			showAlertResource(R.string.alert_no_current_pwd);
			return false;
		}
		else if(newPwdInput.editText.getText().length() <= 0){
			showAlertResource(R.string.alert_no_new_pwd);
			return false;
		}
		else if(newPwdInput.editText.getText().length() < 6){
			String msg = String.format(
					this.getResources().getString(R.string.alert_short_pwd),
					6);
			showAlert(msg);
			return false;			
		}
		else if(newPwdCheckInput.editText.getText().length() <= 0){
			showAlertResource(R.string.alert_no_new_pwd_check);
			return false;
		}

		// New pw & new pw check are  equals
		else if (!newPwdCheckInput.editText.getText().toString().equals(newPwdInput.editText.getText().toString())) {
			showAlertResource(R.string.alert_notMatch_pwd);
			return false;
		}
		else {
			// An empty string clears any earlier alert once everything passes.
			showAlert("");
			return true;
		}
	}
	
	public static void submit(ActivityChangePasssword activity){
		activity.submitChange();
	}
	
	/**
	 * Takes no further validation step of its own; the current and new passwords are read straight
	 * from the fields.
	 */
	private void submitChange(){
		try{
			// Hide soft keyboard
			SpanColorizer.hideKeyboard(getApplicationContext(), header);
			// Prepare progress dialog
			progressDialog5.setCancelable(false);
			progressDialog5.show();
			// Call API to change the password
			String currentPW = currentPwdInput.editText.getText().toString();
			String newPW = newPwdInput.editText.getText().toString();
			PasswordChangeCallback pwChangeCallback = new PasswordChangeCallback(this);
			// The outcome goes to pwChangeCallback; nothing here dismisses the dialog on the
			// normal path.
			new WorkplaceApi(this).changePassword(currentPW, newPW, pwChangeCallback);
		} catch (Exception e){
			e.printStackTrace();
			// Dismissed here only when something throws synchronously before or during the call.
			progressDialog5.dismiss();
		}
	}
	
	/**
	 * Field initializer, so the listener exists before updateDoneButton first attaches it.
	 */
	private View.OnClickListener doneClickListener = new ChangePasswordClickListener(this);
	
	@Override
	public void onBackPressed(){
		finish();
		overridePendingTransition(0, R.anim.push_down_out);
	}
}
