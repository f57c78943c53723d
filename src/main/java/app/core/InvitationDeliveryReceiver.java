/*
 * Shows the delivery outcome of a sent SMS invitation as a short toast, based on the result code
 * that the broadcast carries.
 */
package app.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import vh.frl.checman.activity.util.ActivityUtilAddEmployees_Invitation;

public class InvitationDeliveryReceiver extends BroadcastReceiver {
	final ActivityUtilAddEmployees_Invitation activity;
	
	public InvitationDeliveryReceiver(ActivityUtilAddEmployees_Invitation activity) {
		super();
		
		this.activity = activity;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		// Only RESULT_OK and RESULT_CANCELED show a toast; any other result code is ignored and no
		// message appears.
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			Toast.makeText(this.activity.getBaseContext(), "SMS delivered", 
                    Toast.LENGTH_SHORT).show();
			break;

		case Activity.RESULT_CANCELED:
			Toast.makeText(this.activity.getBaseContext(), "SMS not delivered", 
                    Toast.LENGTH_SHORT).show();
			break;                        
		}
	}
}
