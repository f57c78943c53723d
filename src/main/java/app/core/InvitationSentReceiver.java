/*
 * Counts SMS send confirmations part by part and moves the invitation activity on to its next
 * recipient once every part of the current message has gone out. The activity holds the sent
 * count, the part count and the current recipient index, and this receiver reads and writes them
 * through the activity's static accessors.
 */
package app.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.util.Log;
import android.widget.Toast;

import vh.frl.checman.activity.util.ActivityUtilAddEmployees_Invitation;

public class InvitationSentReceiver extends BroadcastReceiver {
	final ActivityUtilAddEmployees_Invitation activity;
	
	public InvitationSentReceiver(ActivityUtilAddEmployees_Invitation activity) {
		super();
		
		this.activity = activity;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		switch (getResultCode()) {
		case Activity.RESULT_OK: 
			// Go to next part of message
			ActivityUtilAddEmployees_Invitation.setSentCount(this.activity, ActivityUtilAddEmployees_Invitation.getSentCount(this.activity) + 1);
			
			// The move to the next recipient happens only when the count equals the part count
			// exactly. For a message split into 3 parts, the third RESULT_OK brings the count to
			// 3, which starts the next recipient.
			if ( ActivityUtilAddEmployees_Invitation.getSentCount(this.activity) == ActivityUtilAddEmployees_Invitation.getPartCount(this.activity) ) {
				// Go to next recipient
				ActivityUtilAddEmployees_Invitation.setCurrentRecipient(this.activity, ActivityUtilAddEmployees_Invitation.getCurrentRecipient(this.activity) + 1);
				
				Log.d("aaa", "mMessageSentCount:" + ActivityUtilAddEmployees_Invitation.getCurrentRecipient(this.activity));
				
				ActivityUtilAddEmployees_Invitation.invokeSendNextRecipient(this.activity);
			}
			break;
		    
		// Error results only show a toast: the count and the recipient index stay as they are, so
		// this receiver does not move past the current recipient.
		case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
			Toast.makeText(this.activity.getBaseContext(), "Generic failure", 
	                    Toast.LENGTH_SHORT).show();
			break;
		    
		case SmsManager.RESULT_ERROR_NO_SERVICE:
			Toast.makeText(this.activity.getBaseContext(), "No service", 
	                    Toast.LENGTH_SHORT).show();
			break;

		case SmsManager.RESULT_ERROR_NULL_PDU:
			Toast.makeText(this.activity.getBaseContext(), "Null PDU", 
	                    Toast.LENGTH_SHORT).show();
			break;

		case SmsManager.RESULT_ERROR_RADIO_OFF:
			Toast.makeText(this.activity.getBaseContext(), "Radio off", 
	                    Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
