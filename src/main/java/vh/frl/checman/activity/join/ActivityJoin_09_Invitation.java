/*
 * Takes a free-text message and sends the join form built by the earlier screens through
 * ServerApi.registerCompany. readInvitationText caches the field text each time the button is
 * refreshed, and that cached text is what goes into the session. When the session holds a
 * location, createLocation runs first and onSendInvitationResult continues with a location id;
 * otherwise registration starts at once with id -1. proceedToComplete clears the session and opens
 * the final screen.
 */
package vh.frl.checman.activity.join;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.core.DeletableEditText;
import app.core.StrokeCheckBox;
import app.core.CustomRadioGroup;
import app.core.CmProgressDialog;
import app.core.HeaderLayout;
import app.core.RegistrationRequest;
import app.core.ServerApi;
import app.core.InvitationNextClickListener;
import app.core.InvitationBackClickListener;
import app.core.InvitationRadioGroupListener;
import app.core.InvitationFormWatcher;
import app.core.InvitationLocationCallback;
import app.core.InvitationRegisterCallback;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityJoin_09_Invitation extends ActivitySuperCM {
	public final String tag = "ActivityJoin_09_Invitation";

	private HeaderLayout headerButtons;
	private DeletableEditText invitationInput;

	private StrokeCheckBox checkBox1, checkBox2, checkBox3;

	private CustomRadioGroup radioGroup;
	private boolean busy = false;

	private View.OnClickListener submitListener = new InvitationNextClickListener(this);

	/**
	 * Cached copy of the field text, set only by readInvitationText; the send path saves this
	 * value, not the live field.
	 */
	private String invitationText = "";

	/**
	 * These static accessors hand the progress dialog, the text field and the three check boxes to
	 * code outside the class.
	 */
	public static CmProgressDialog getProgressDialog(
			ActivityJoin_09_Invitation activityJoin_09_Invitation) {
		return activityJoin_09_Invitation.progressDialog;
	}

	public static DeletableEditText getInvitationInput(
			ActivityJoin_09_Invitation activityJoin_09_Invitation) {
		return activityJoin_09_Invitation.invitationInput;
	}

	public static StrokeCheckBox getCheckBox1(
			ActivityJoin_09_Invitation activityJoin_09_Invitation) {
		return activityJoin_09_Invitation.checkBox1;
	}

	public static StrokeCheckBox getCheckBox2(
			ActivityJoin_09_Invitation activityJoin_09_Invitation) {
		return activityJoin_09_Invitation.checkBox2;
	}

	public static StrokeCheckBox getCheckBox3(
			ActivityJoin_09_Invitation activityJoin_09_Invitation) {
		return activityJoin_09_Invitation.checkBox3;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_invitation);

		headerButtons = (HeaderLayout) findViewById(R.id.activityJoinInvitation_WriteHeaderButtonGroup);

		headerButtons.leftButton.setOnClickListener(new InvitationBackClickListener(this));
		headerButtons.rightButton.setOnClickListener(submitListener);

		invitationInput = (DeletableEditText) findViewById(R.id.activityJoinInvitation_EditTextDelete_invitation);
		// The field becomes a multi-line box with no gravity and equal padding on every side.
		invitationInput.editText.setGravity(Gravity.NO_GRAVITY);
		invitationInput.editText.setSingleLine(false);

		int padding = getResources().getDimensionPixelSize(
				R.dimen.EditTextDelete_padding);

		invitationInput.editText.setPadding(padding, padding, padding, padding);

		// The delete button becomes a square whose side is loginEditText_h pixels, pinned to the
		// bottom of the tall field.
		int pixel = getResources().getDimensionPixelSize(
				R.dimen.loginEditText_h);
		LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(pixel,
				pixel);
		vlp.gravity = Gravity.BOTTOM;
		invitationInput.deleteButton.setLayoutParams(vlp);
		checkBox1 = (StrokeCheckBox) findViewById(R.id.activityJoinInvitation_CheckBoxIconTextStroke_content_1);
		checkBox2 = (StrokeCheckBox) findViewById(R.id.activityJoinInvitation_CheckBoxIconTextStroke_content_2);
		checkBox3 = (StrokeCheckBox) findViewById(R.id.activityJoinInvitation_CheckBoxIconTextStroke_content_3);

		radioGroup = (CustomRadioGroup) findViewById(R.id.activityJoinInvitation_CustomRadioGroup);

		radioGroup.setRadioGroupListener(new InvitationRadioGroupListener(this));

		InvitationFormWatcher watcher = new InvitationFormWatcher(this);
		invitationInput.editText.addTextChangedListener(watcher);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Keeps the soft keyboard hidden each time the screen comes back to the front.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	public static void refreshSubmitButton(
			ActivityJoin_09_Invitation activityJoin_09_Invitation) {
		activityJoin_09_Invitation.updateSubmitButton();

	}
	private void updateSubmitButton() {
		if (readInvitationText() == true) {
			this.headerButtons.rightButton.setTextBlue(
					this.headerButtons.rightButton.getText(), submitListener);
		} else {
			this.headerButtons.rightButton.setTextDisabled(this.headerButtons.rightButton.getText());
		}
	}

	/**
	 * Resets the cache first, so an empty or missing field leaves invitationText empty and returns
	 * false.
	 */
	private boolean readInvitationText() {
		invitationText = "";
		if (invitationInput != null
				&& invitationInput.editText.getText().toString().length() > 0) {
			invitationText = invitationInput.editText.getText().toString();
			return true;
		}
		return false;
	}
	/**
	 * Static entry that starts sending; the text sent is the one cached at the last button
	 * refresh.
	 */
	public static void triggerSendInvitation(
			ActivityJoin_09_Invitation activityJoin_09_Invitation) {
		activityJoin_09_Invitation.sendInvitation();

	}
	// Without a location the company is registered directly; otherwise the location is created first.
	private void sendInvitation() {
		try {
			RegistrationRequest joinForm = CMApplication.getInstance().getSession();
			joinForm.signaturePath = invitationText;
			CMApplication.getInstance().setSession(joinForm);

			// Only both coordinates exactly 0 count as no location; a single 0 still goes through
			// createLocation.
			if (joinForm.latitude == 0 && joinForm.longitude == 0) {
				sendInvitationOfType(-1);
			} else {
				// The dialog shown here stays up into sendInvitationOfType, which shows it only
				// when it is hidden.
				if (progressDialog != null) {
					progressDialog.show();
				}

				ServerApi api = new ServerApi(this);
				api.createLocation(joinForm.latitude, joinForm.longitude,
						joinForm.placeName, joinForm.placeAddress, null,
						joinForm.age, joinForm.status, new InvitationLocationCallback(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Public continuation that runs the registration with a given location id.
	 */
	public static void onSendInvitationResult(
			ActivityJoin_09_Invitation activityJoin_09_Invitation, int int1) {
		activityJoin_09_Invitation.sendInvitationOfType(int1);

	}
	private void sendInvitationOfType(int locationId) {
		// 注册公司
		try {
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
			RegistrationRequest joinForm = CMApplication.getInstance().getSession();
			joinForm.signaturePath = invitationText;
			// The location id is stored in workStart; -1 marks the no-location path.
			joinForm.workStart = locationId;
			CMApplication.getInstance().setSession(joinForm);

			ServerApi api = new ServerApi(this);
			/**************** 기업 등록 여기서 함 *******************/
			api.registerCompany(joinForm, new InvitationRegisterCallback(this));
		} catch (Exception e) {
			// Exceptions are printed and the dialog is closed so the screen stays usable.
			e.printStackTrace();
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	public static void proceedToComplete(
			ActivityJoin_09_Invitation activityJoin_09_Invitation) {
		activityJoin_09_Invitation.openCompletePage();

	}
	/**
	 * Sets the session to null before opening the final screen, ending the join form carried
	 * across these screens.
	 */
	private void openCompletePage() {
		CMApplication.getInstance().setSession(null);
		Intent intent = new Intent(this, ActivityJoin_10_Complete.class);
		startActivity(intent);
	}

}
