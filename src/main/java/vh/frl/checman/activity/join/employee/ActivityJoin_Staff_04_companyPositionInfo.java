/*
 * Collects a joining staff member's first name, last name, phone number, department and position,
 * checks them, and registers the member with the server. onCreate binds the five fields to one
 * shared FormTextWatcher and wires the header buttons to listener classes. Those classes reach the
 * private methods and the inherited progressDialog through the static wrappers at the bottom.
 * hideFakeGpsOverlay both validates and copies the field text into the cached String fields, and
 * submitCompanyInfo sends only those cached values. Submitting therefore relies on a validation
 * having run since the last edit.
 */
package vh.frl.checman.activity.join.employee;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import app.core.CmProgressDialog;
import app.core.DeletableEditText;
import app.core.FormTextWatcher;
import app.core.HeaderLayout;
import app.core.JoinStaffBackClickListener;
import app.core.JoinStaffSubmitClickListener;
import app.core.RegisterResponseListener;
import app.core.RegistrationRequest;
import app.core.ServerApi;
import app.core.SubmitEditorActionListener;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

@SuppressLint("NewApi")
public class ActivityJoin_Staff_04_companyPositionInfo extends ActivitySuperCM {
	public final String logTag = "ActivityJoin_Staff_04_companyInfo";
	private DeletableEditText departmentView;
	private DeletableEditText positionView;
	private DeletableEditText firstNameView;
	private DeletableEditText lastNameView;
	private DeletableEditText phoneNumberView;
	private HeaderLayout headerButtonGroup;
	/**
	 * Attached to the right button in onCreate and passed again each time updateSubmitButton
	 * enables that button.
	 */
	private View.OnClickListener submitClickListener = new JoinStaffSubmitClickListener(ActivityJoin_Staff_04_companyPositionInfo.this);
	private TextView alertView;
	/**
	 * The cached values below are written only by hideFakeGpsOverlay and stay "" until it first
	 * succeeds.
	 */
	private String departmentName = "";
	private String positionName = "";
	private String firstName = "";
	private String lastName = "";
	private String phoneNumber = "";

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_joinstaff_company_info);

		headerButtonGroup = (HeaderLayout) findViewById(R.id.activityJoinstaffCompanyInfo_WriteHeaderButtonGroup);
		// The back button gets its own listener, and the right button starts with the submit
		// listener.
		headerButtonGroup.leftButton.setOnClickListener(new JoinStaffBackClickListener(ActivityJoin_Staff_04_companyPositionInfo.this));
		headerButtonGroup.rightButton.setOnClickListener(submitClickListener);

		TextView staffInfo1 = (TextView) findViewById(R.id.activityJoinstaffCompanyInfo_TextView_info1);
		try {
			// The label is changed only when a session with an email exists; a null session or any
			// exception leaves the layout's own text.
			RegistrationRequest appSession = CMApplication.getInstance().getSession();
			if (appSession != null && appSession.email != null) {
				staffInfo1.setText(String.format(getString(R.string.this_is_the_companyName_you_are_joining), appSession.email));
			}
		} catch (Exception e) {
		}

		alertView = (TextView) findViewById(R.id.activityJoinstaffCompanyInfo_TextView_alert);

		// One watcher instance serves all five fields, so an edit in any of them goes through the
		// same object.
		FormTextWatcher defaultFormTextWatcher = new FormTextWatcher(this);
		firstNameView = (DeletableEditText) findViewById(R.id.activityJoinstaffCompanyInfo_EditTextDelete_staffFirstName);
		lastNameView = (DeletableEditText) findViewById(R.id.activityJoinstaffCompanyInfo_EditTextDelete_staffLastName);
		phoneNumberView = (DeletableEditText) findViewById(R.id.activityJoinstaffCompanyInfo_EditTextDelete_staffPhoneNumber);
		departmentView = (DeletableEditText) findViewById(R.id.activityJoinstaffCompanyInfo_EditTextDelete_department);
		positionView = (DeletableEditText) findViewById(R.id.activityJoinstaffCompanyInfo_EditTextDelete_position);

		firstNameView.editText.addTextChangedListener(defaultFormTextWatcher);
		lastNameView.editText.addTextChangedListener(defaultFormTextWatcher);
		phoneNumberView.editText.addTextChangedListener(defaultFormTextWatcher);
		departmentView.editText.addTextChangedListener(defaultFormTextWatcher);
		positionView.editText.addTextChangedListener(defaultFormTextWatcher);

		// Only the position field, the last one, submits from the keyboard's editor action.
		positionView.editText.setOnEditorActionListener(new SubmitEditorActionListener(ActivityJoin_Staff_04_companyPositionInfo.this));
		
		//편의를 위해 phoneNumberView 에 PhoneNumberFormattingTextWatcher 도 같이 적용
		phoneNumberView.editText.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneNumberView.editText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
	}


	/**
	 * When the form is valid, the button shows blue text and gets submitClickListener again.
	 * Otherwise the same label is shown disabled. The validity result is returned to the caller.
	 */
	private boolean updateSubmitButton() {
		if (hideFakeGpsOverlay()) {
			headerButtonGroup.rightButton.setTextBlue(headerButtonGroup.rightButton.getText(), submitClickListener);
			return true;
		} else {
			headerButtonGroup.rightButton.setTextDisabled(headerButtonGroup.rightButton.getText());
			return false;
		}
	}

	private void showAlert(int textId) {
		alertView.setText(textId);
	}

	private void showAlert(String alert) {
		alertView.setText(alert);
	}

	/**
	 * First name, last name and phone are checked in that order, and the first empty one sets its
	 * alert and returns false without updating the cached values. For example, first name "A" with
	 * an empty last name shows alert_no_lastName. Department and position are optional.
	 */
	private boolean hideFakeGpsOverlay() {
		if (firstNameView.editText.getText().length() <= 0) {
			showAlert(R.string.alert_no_firstName);
			return false;
		}
		if (lastNameView.editText.getText().length() <= 0) {
			showAlert(R.string.alert_no_lastName);
			return false;
		}
		if (phoneNumberView.editText.getText().length() <= 0) {
			showAlert(R.string.alert_no_phoneNumber);
			return false;
		}
		
		// 입력 값 셋팅
		if (departmentView.editText.getText().length() > 0) {
			departmentName = departmentView.editText.getText().toString();
		}else{
			departmentName = "";
		}
		// 직책 값이 없을 경우 부여되는 문구 설정
		if (positionView.editText.getText().length() > 0) {
			positionName = positionView.editText.getText().toString();
		}else{
			positionName = getResources().getString(R.string.positionName_staff);
		}
		firstName = firstNameView.editText.getText().toString();
		lastName = lastNameView.editText.getText().toString();
		phoneNumber = phoneNumberView.editText.getText().toString();

		// Clears an alert left by an earlier failed check.
		showAlert("");
		return true;
	}
	/**
	 * The static wrappers give the listener classes access to private members; progressDialog is
	 * inherited from ActivitySuperCM.
	 */
	public static CmProgressDialog getProgressDialog(ActivityJoin_Staff_04_companyPositionInfo obj){
		return obj.progressDialog;
	}
	public static boolean updateSubmitButton(ActivityJoin_Staff_04_companyPositionInfo obj){
		return obj.updateSubmitButton();
	}
	public static void submitCompanyInfo(ActivityJoin_Staff_04_companyPositionInfo obj){
		obj.submitCompanyInfo();
	}
	/**
	 * ServerApi 객체로 입력 값이 저장된 객체(RegistrationRequest)를 넘겨준다.
	 */
	private void submitCompanyInfo() {
		try {
			// The dialog is shown before the request and is dismissed here only on an exception.
			// On success it is still showing when this method returns.
			progressDialog.show();
			// A null session raises an exception at the next line, which the catch block handles
			// by dismissing the dialog.
			RegistrationRequest appSession = CMApplication.getInstance().getSession();
			// Department, position, first name, last name and phone go into leaveTime, reason,
			// joinTime, joinDate and leaveDate respectively.
			appSession.leaveTime = departmentName;
			appSession.reason = positionName;
			appSession.joinTime = firstName;
			appSession.joinDate = lastName;
			appSession.leaveDate = phoneNumber;
			// The updated session is stored back before the same object is sent to registerMember.
			CMApplication.getInstance().setSession(appSession);
			ServerApi pu = new ServerApi(ActivityJoin_Staff_04_companyPositionInfo.this);
			pu.registerMember(appSession, new RegisterResponseListener(ActivityJoin_Staff_04_companyPositionInfo.this));
			
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
		}
	}
}
