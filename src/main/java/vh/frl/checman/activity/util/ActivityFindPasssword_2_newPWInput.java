/*
 * Second step of password recovery. It takes the e-mail address and user index from the intent and
 * shows an info line with the address underlined. It collects a new password, its confirmation and
 * a reset token. One text watcher feeds every field, and the token field's editor action and the
 * next button use listeners that get this activity. checkInput validates the three fields, sets
 * the alert and toggles the next button. submitNewPassword sends the user index, password and
 * token to ServerApi.resetPassword, whose reply goes to FindPasswordNewPwResponseCallback.
 */
package vh.frl.checman.activity.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.Locale;

import app.core.CloseActivitiesBroadcaster;
import app.core.CmProgressDialog;
import app.core.DeletableEditText;
import app.core.FindPasswordNewPwBackClickListener;
import app.core.FindPasswordNewPwEditorActionListener;
import app.core.FindPasswordNewPwNextClickListener;
import app.core.FindPasswordNewPwResponseCallback;
import app.core.FindPasswordNewPwTextWatcher;
import app.core.HeaderLayout;
import app.core.ServerApi;
import app.core.SpanColorizer;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityFindPasssword_2_newPWInput extends ActivitySuperCM{
	public final String logTag = "ActivityFindPasssword_3_newPWInput";
	public static CmProgressDialog getProgressDialog(ActivityFindPasssword_2_newPWInput obj) {
		return obj.progressDialog;
	}

    /**
     * baseHelper is inherited from ActivitySuperCM.
     */
    public static CloseActivitiesBroadcaster getHelper(ActivityFindPasssword_2_newPWInput obj) {
        return obj.baseHelper;
    }

    private HeaderLayout headerButtons;
	private DeletableEditText newPwEditText, newPwCheckEditText, resetTokenEditText;
	private View.OnClickListener confirmClickListener = new FindPasswordNewPwNextClickListener(ActivityFindPasssword_2_newPWInput.this);
	private TextView alertText;
	private String email = "";
	private int userIdx = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_find_password_2_newpw);

		headerButtons = (HeaderLayout) findViewById(R.id.activityFindPassword2newpw_WriteHeaderButtonGroup);
		headerButtons.leftButton.setOnClickListener(new FindPasswordNewPwBackClickListener(ActivityFindPasssword_2_newPWInput.this));
		headerButtons.rightButton.setOnClickListener(confirmClickListener);

		alertText = (TextView) findViewById(R.id.activityFindPassword2newpw_TextView_alert);

		Intent intent = getIntent();
		TextView infoText = (TextView) findViewById(R.id.activityFindPassword2newpw_TextView_info);
		// The extra keys are spelled as shown and must match what the sender puts in the intent; a
		// missing index stays -1.
		email = intent.getStringExtra("INTETNT_EMAIL");
		userIdx = intent.getIntExtra("INTETNT_USERIDX", -1);
		// A null or empty address shows the no_result text instead of the styled line.
		if(email != null && email.length() > 0){
			// Korean puts the e-mail before the comment, other languages after it
			if (Locale.getDefault().getDisplayLanguage().equals(Locale.KOREAN.getDisplayLanguage())) {
				infoText.append(SpanColorizer.styleUnderlinedText(
						email, getResources().getColor(R.color.font_color_find_pwd_info),
						getResources().getDimensionPixelSize(R.dimen.fontSize_InfoPwd))
				);
				infoText.append(" " + getResources().getString(R.string.findPwd_resultComment));
			} else {
				infoText.append(getResources().getString(R.string.findPwd_resultComment) + " ");
				infoText.append(SpanColorizer.styleUnderlinedText(
						email, getResources().getColor(R.color.font_color_find_pwd_info),
						getResources().getDimensionPixelSize(R.dimen.fontSize_InfoPwd))
				);
			}
		}
		else{
			infoText.append(getResources().getString(R.string.no_result));
		}

		// One watcher instance is attached to all three fields.
		FindPasswordNewPwTextWatcher infoTextWatcher = new FindPasswordNewPwTextWatcher(ActivityFindPasssword_2_newPWInput.this);

		newPwEditText = (DeletableEditText) findViewById(R.id.activityFindPassword2newpw_EditTextDelete_newPW);
		newPwCheckEditText = (DeletableEditText) findViewById(R.id.activityFindPasswordResult_EditTextDelete_newPWCheck);
		resetTokenEditText = (DeletableEditText) findViewById(R.id.activityFindPassword2newpw_EditTextDelete_resetToken);

		newPwEditText.editText.addTextChangedListener(infoTextWatcher);
		newPwCheckEditText.editText.addTextChangedListener(infoTextWatcher);
		resetTokenEditText.editText.addTextChangedListener(infoTextWatcher);

		// Only the token field, the last one, gets the editor action listener.
		resetTokenEditText.editText.setOnEditorActionListener(new FindPasswordNewPwEditorActionListener(ActivityFindPasssword_2_newPWInput.this));

	}

	public static boolean checkInput(ActivityFindPasssword_2_newPWInput caller) {
		return caller.showFakeGpsOverlay();
	}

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

	public static void showAlert(ActivityFindPasssword_2_newPWInput caller, String message){
		caller.showAlert(message);
	}
	private void showAlert(String message){
		alertText.setText(message);
	}
	/**
	 * Rules are checked in order, and the first failure sets its alert and returns false. Example:
	 * "abc12" fails the length rule and shows alert_short_pwd formatted with 6. "abcdef" with the
	 * confirmation "abcdeg" shows alert_notMatch_pwd. When every rule passes, the alert keeps
	 * whatever text it last had.
	 */
	private boolean hideFakeGpsOverlay() {
		if(newPwEditText.editText.getText().length() > 0){
			if(newPwEditText.editText.getText().length() >= 6){
				if(newPwCheckEditText.editText.getText().length() > 0){
					// Exact, case-sensitive string comparison.
					if(newPwCheckEditText.editText.getText().toString().equals(newPwEditText.editText.getText().toString())){
						if(resetTokenEditText.editText.getText().length() > 0){
							return true;
						}
						else{
							showAlert(R.string.alert_no_resetToken);
							return false;
						}
					}
					else{
						showAlert(R.string.alert_notMatch_pwd);
						return false;
					}
				}
				else{
					showAlert(R.string.alert_no_new_pwd_check);
					return false;
				}
			}
			else{
				showAlert(String.format(getResources().getString(R.string.alert_short_pwd), 6));
				return false;
			}
		}
		else{
			showAlert(R.string.alert_no_new_pwd);
			return false;
		}
	}


	public static void submitNewPassword(ActivityFindPasssword_2_newPWInput caller) {
		caller.submitNewPassword();
	}

	/**
	 * Hides the keyboard and shows a progress dialog that cannot be cancelled, then sends the
	 * request with null as the third argument; exceptions are only printed.
	 */
	private void submitNewPassword() {
		SpanColorizer.hideKeyboard(getApplicationContext(), headerButtons);
		try {
			progressDialog.setCancelable(false);
			progressDialog.show();
			new ServerApi(ActivityFindPasssword_2_newPWInput.this).resetPassword(userIdx, newPwEditText.editText.getText().toString(), null, resetTokenEditText.editText.getText().toString(), new FindPasswordNewPwResponseCallback(ActivityFindPasssword_2_newPWInput.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
