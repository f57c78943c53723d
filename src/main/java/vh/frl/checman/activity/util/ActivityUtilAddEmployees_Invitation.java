/*
 * Sends an invitation for the employees passed in a RegistrationRequest. sendInvitation puts the
 * typed message into the request and sends it to the server through WorkplaceApi.inviteMembers,
 * with InvitationResponseCallback handling the reply. A separate SMS loop texts a list of
 * recipients one at a time: invokeStartSending sends to the first, and invokeSendNextRecipient
 * sends to whatever index currentRecipient holds. Static accessors let code outside the class read
 * and change sentCount, partCount and currentRecipient. Sent and delivered broadcasts go to
 * receivers registered in onCreate. When the index passes the last recipient, the progress dialog
 * is dismissed and the screen finishes with RESULT_OK, which also unregisters the receivers.
 */
package vh.frl.checman.activity.util;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.core.AlertToast;
import app.core.CmProgressDialog;
import app.core.CustomRadioGroup;
import app.core.DeletableEditText;
import app.core.HeaderLayout;
import app.core.InvitationCloseListener;
import app.core.InvitationDeliveryReceiver;
import app.core.InvitationResponseCallback;
import app.core.InvitationSentReceiver;
import app.core.InvitationSubmitListener;
import app.core.InvitationTabListener;
import app.core.InvitationTextWatcher;
import app.core.RegistrationRequest;
import app.core.StrokeCheckBox;
import app.core.WorkplaceApi;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityUtilAddEmployees_Invitation extends ActivitySuperCM
{

	/**
	 * Invitation data: the invitation message and the employees to invite
	 */
	private RegistrationRequest invitationData;
	
	public final String TAG = "ActivityUtilAddEmployees_Invitation";
	
	public static RegistrationRequest getInvitationData(ActivityUtilAddEmployees_Invitation instance){
		return instance.invitationData;
	}
	
	private boolean isSending = false;
	
	private HeaderLayout headerButtonGroup;
	
	// The edit text box for entering the invitation message
	private DeletableEditText invitationInput;
	
	private View.OnClickListener confirmClickListener = new InvitationSubmitListener(this);
	
	/**
	 * Public, so code outside the class can reach it; sendInvitation shows it as non-cancelable
	 * and sendNextRecipient dismisses it once every recipient is done.
	 */
	public CmProgressDialog progressDialog7;
	
	private StrokeCheckBox checkBox1;
	private StrokeCheckBox checkBox2;
	private StrokeCheckBox checkBox3;
	
	private CustomRadioGroup radioGroup;
	
	public static DeletableEditText getInvitationInput(ActivityUtilAddEmployees_Invitation instance) {
		return instance.invitationInput;
	}
	
	public static StrokeCheckBox getCheckBox1(ActivityUtilAddEmployees_Invitation instance) {
		return instance.checkBox1;
	}
	public static StrokeCheckBox getCheckBox2(ActivityUtilAddEmployees_Invitation instance) {
		return instance.checkBox2;
	}
	public static StrokeCheckBox getCheckBox3(ActivityUtilAddEmployees_Invitation instance) {
		return instance.checkBox3;
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) // SLIDING UP ANIMATION
	{
		super.onCreate(savedInstanceState);
		this.overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
		setContentView(R.layout.activity_util_add_employees_invitation);
		
		// REGISTER THE BROADCASTS FOR SMS SENT AND DELIVERED
		registerSmsReceivers();
		
		// Try getting invitation data from previous activity
		try {
			// getExtras returns null when the Intent carries no extras; the resulting
			// NullPointerException lands in the catch, so invitationData is never null after this
			// block.
			invitationData = (RegistrationRequest)getIntent().getExtras().getSerializable(RegistrationRequest.dataKey);
			
			if(invitationData == null) {
				invitationData = new RegistrationRequest();
			}
		}catch(Exception e) {
			invitationData = new RegistrationRequest();
			e.printStackTrace();
		}
		
		// Progress dialog
		progressDialog7 = new CmProgressDialog(this);
		
		// INIT HEADER BUTTON GROUP
		headerButtonGroup = (HeaderLayout) this.findViewById(R.id.activityUtilAddEmployeesInvitation_WriteHeaderButtonGroup);
		headerButtonGroup.leftButton.setOnClickListener(new InvitationCloseListener(this));
		// The submit listener is attached here, but the button's look only changes through
		// updateConfirmButton, which passes the same listener again.
		headerButtonGroup.rightButton.setOnClickListener(confirmClickListener);

		// INIT THE EDIT TEXT BOX FOR INPUTTING THE INVITATION MESSAGE
		invitationInput = (DeletableEditText) findViewById(R.id.activityUtilAddEmployeesInvitation_EditTextDelete_invitation);
		// Set gravity
		invitationInput.editText.setGravity(Gravity.NO_GRAVITY);
		invitationInput.editText.setSingleLine(false);
		// SET PADDING OF THE EDITTEXT
		int padding = getResources().getDimensionPixelSize(R.dimen.EditTextDelete_padding);
		invitationInput.editText.setPadding(padding, padding, padding, padding);
		
		// Reset the layout
		int sideLength = getResources().getDimensionPixelSize(R.dimen.loginEditText_h);
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(sideLength, sideLength);
		parms.gravity = Gravity.BOTTOM;
		invitationInput.deleteButton.setLayoutParams(parms);
		
		// check boxes
		checkBox1 = (StrokeCheckBox)findViewById(R.id.activityUtilAddEmployeesInvitation_CheckBoxIconTextStroke_content_1);
		checkBox2 = (StrokeCheckBox)findViewById(R.id.activityUtilAddEmployeesInvitation_CheckBoxIconTextStroke_content_2);
		checkBox3 = (StrokeCheckBox)findViewById(R.id.activityUtilAddEmployeesInvitation_CheckBoxIconTextStroke_content_3);
		
		// RadioGroup
		radioGroup = (CustomRadioGroup)findViewById(R.id.activityUtilAddEmployeesInvitation_CustomRadioGroup);
		radioGroup.setRadioGroupListener(new InvitationTabListener(this));
		
		// INIT THE TEXT WATCHER FOR THIS EDIT TEXT BOX
		InvitationTextWatcher textWatcher = new InvitationTextWatcher(this);
		invitationInput.editText.addTextChangedListener(textWatcher);
	}

	public static void invokeUpdateConfirmButton(ActivityUtilAddEmployees_Invitation instance) {
		instance.updateConfirmButton();
	}
	
	/**
	 * Mark and set event listener of the rightButton if a message is entered, reset
	 * otherwise
	 */
	private void updateConfirmButton()
	{
		if (hasInvitationText()) {
			headerButtonGroup.rightButton.setTextBlue(headerButtonGroup.rightButton.getText(), confirmClickListener);
		}
		else {
			headerButtonGroup.rightButton.setTextDisabled(headerButtonGroup.rightButton.getText());
		}
	}
	
	/**
	 * True if there is something in the edit text, false otherwise
	 */
	private boolean hasInvitationText()
	{
		// Any character counts as text, including a message of only spaces.
		return invitationInput != null && invitationInput.editText.getText().toString().length() > 0;
	}
	
	@Override
	public void onBackPressed()
	{
		finish();
		overridePendingTransition(0, R.anim.push_down_out);
	}
	
	public static 	void invokeSendInvitation(ActivityUtilAddEmployees_Invitation instance){
		instance.sendInvitation();
	}
	
	private void sendInvitation()
	{
		try {
			// The text message
			invitationData.signaturePath = invitationInput.editText.getText().toString();

			// RUNNING INDICATOR ON
			progressDialog7.setCancelable(false);
			// The user cannot dismiss the dialog; it stays up until sendNextRecipient runs out of
			// recipients or other code dismisses it.
			progressDialog7.show();

			// MAKE REQUEST
			WorkplaceApi api = new WorkplaceApi(this);
			api.inviteMembers(invitationData, new InvitationResponseCallback(this));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set by startSending and read by sendNextRecipient and hasMoreRecipients; it is null until
	 * startSending runs.
	 */
	private ArrayList<Recipient> recipients;
	
	/**
	 * A non-static inner class, so every instance needs an enclosing activity, e.g. activity.new
	 * Recipient(address, message).
	 */
	public class Recipient{		
		public String address;
		public String message;
		
		public Recipient(String address, String message){
			this.address = address;
			this.message = message;
		}
	}
	
	/**
	 * Each sendSms resets sentCount to 0, and otherwise only setSentCount changes it; partCount is
	 * the number of SMS parts in the message being sent; currentRecipient indexes recipients;
	 * recipientTotal records the list size in startSending.
	 */
	private int sentCount, partCount, currentRecipient, recipientTotal;
	private BroadcastReceiver sentReceiver, deliveredReceiver;
	
	public static int getSentCount(ActivityUtilAddEmployees_Invitation instance){
		return instance.sentCount;
	}
	public static void setSentCount(ActivityUtilAddEmployees_Invitation instance, int val){
		instance.sentCount = val;
	}
	public static int getPartCount(ActivityUtilAddEmployees_Invitation instance){
		return instance.partCount;
	}
	public static void setCurrentRecipient(ActivityUtilAddEmployees_Invitation instance, int val){
		instance.currentRecipient = val;
	}
	public static int getCurrentRecipient(ActivityUtilAddEmployees_Invitation instance){
		return instance.currentRecipient;
	}
	public static void invokeStartSending(ActivityUtilAddEmployees_Invitation instance, ArrayList recipients){
		instance.startSending(recipients);
	}
	
	/**
	 * recipients must be non-empty, since get(0) on an empty ArrayList throws
	 * IndexOutOfBoundsException; currentRecipient restarts at 0, and the first recipient is sent
	 * here directly rather than through sendNextRecipient.
	 */
	private void startSending(ArrayList<Recipient> recipients){
		currentRecipient = 0;
		recipientTotal = recipients.size();
		this.recipients = recipients;
		
		sendSms(this.recipients.get(0).address, this.recipients.get(0).message);
	}
	
	public static void invokeSendNextRecipient(ActivityUtilAddEmployees_Invitation instance) {
		instance.sendNextRecipient();
	}
	
	/**
	 * Does not advance currentRecipient; the index must first be moved through
	 * setCurrentRecipient, or the same recipient is texted again. With 3 recipients, after index 2
	 * is sent and the index is set to 3, this call finds no more and finishes with RESULT_OK.
	 */
	private void sendNextRecipient(){
		if(hasMoreRecipients()) {
			sendSms(this.recipients.get(currentRecipient).address, this.recipients.get(currentRecipient).message);
		}else{
			progressDialog7.dismiss();
			
			AlertToast.showOk(this, getString(R.string.SucceedMessage_done_add_members));
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
        	finish();
		}
	}
	
	private boolean hasMoreRecipients(){
		return currentRecipient < recipients.size();
	}

	private void sendSms(String address, String message)
	{
		// context, reqCode, intent, flag
		SmsManager manager = SmsManager.getDefault();

		// divideMessage splits text longer than one SMS into parts; a message that fits in one SMS
		// gives partCount 1, so one sent and one delivered broadcast are requested.
		ArrayList<String> parts = manager.divideMessage(message);
		partCount = parts.size();
		
		ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();
		ArrayList<PendingIntent> deliveredIntents = new ArrayList<PendingIntent>();

		// Both PendingIntents use request code 0 and fixed actions, so every part for every
		// recipient raises the same "SMS_SENT" or "SMS_DELIVERED" broadcast; a broadcast does not
		// say which part or recipient it belongs to.
		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), 0);
		PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), 0);

		// sendMultipartTextMessage takes one intent per part, so the same intent is repeated
		// partCount times.
		for (int i = 0; i < partCount; i++) {
			sentIntents.add(sentPI);
			deliveredIntents.add(deliveredPI);
		}

		// Reset before sending, so the count for this recipient starts from zero.
		sentCount = 0;

		manager.sendMultipartTextMessage(address, // destination addr
			null, // service center address
			parts, // content
			sentIntents, deliveredIntents);
	}

	private void registerSmsReceivers()
	{
		// ---when the SMS has been sent---
		sentReceiver = new InvitationSentReceiver(this);
		// The actions match the Intents built in sendSms; onCreate registers the receivers before
		// any send can start.
		registerReceiver(sentReceiver, new IntentFilter("SMS_SENT"));

		// ---when the SMS has been delivered---
		deliveredReceiver = new InvitationDeliveryReceiver(this);
		registerReceiver(deliveredReceiver, new IntentFilter("SMS_DELIVERED"));
	}

	private void unregisterSmsReceivers()
	{
		// sentReceiver is null after an earlier unregister, and finish followed by onDestroy calls
		// this twice; unregistering the same receiver twice throws IllegalArgumentException, so
		// the second call must return early.
		if (sentReceiver == null) {
			return;
		}
		// ---when the SMS has been sent---
		unregisterReceiver(sentReceiver);

		// ---when the SMS has been delivered---
		unregisterReceiver(deliveredReceiver);
		// Clearing both fields marks the receivers as unregistered for the guard above.
		sentReceiver = null;
		deliveredReceiver = null;
	}

	@Override
	public void onDestroy()
	{
		unregisterSmsReceivers();
		super.onDestroy();
	}

	@Override
	public void finish()
	{
		// Unregistering happens here as well as in onDestroy(), so every finish path,
		// including success in sendNextRecipient(), removes the receivers.
		unregisterSmsReceivers();
		super.finish();
	}
}
