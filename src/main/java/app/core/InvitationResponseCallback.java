/*
 * Handles the server's reply to an invitation request. With status 1 and at least one place entry,
 * it builds one message per listed member and hands the list to the activity, which starts
 * sending. With status 1 and no entries, it reports completion, returns RESULT_OK and closes. Any
 * other status closes the progress dialog and shows the server's message.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityUtilAddEmployees_Invitation;

public class InvitationResponseCallback implements ResultCallback<PlaceSummary> {
	final ActivityUtilAddEmployees_Invitation activity;
	
	public InvitationResponseCallback(ActivityUtilAddEmployees_Invitation activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(PlaceSummary respond) {
		try {
			if ( respond.status == 1 ) {
				if ( respond.places.size() > 0 ) {
					// The three template strings are read once, before the loop, and reused for
					// every member.
					String temp1 = this.activity.getResources().getString(R.string.addmember1);
					String temp2 = this.activity.getResources().getString(R.string.addmember2);
					String temp3 = this.activity.getResources().getString(R.string.addmember3);
					
					String item = "";
					ArrayList<ActivityUtilAddEmployees_Invitation.Recipient> recipients = new ArrayList<ActivityUtilAddEmployees_Invitation.Recipient>();
					
					for ( MembersInfo member: respond.places ) {
						// Each message is the invitation text, addmember1, member name, addmember2,
						// place address, addmember3 and place name, then the place code on a new
						// line.
						item = String.format("%s%s%s%s%s%s %s\n iOS: %s", 
								ActivityUtilAddEmployees_Invitation.getInvitationData(this.activity).signaturePath, 
								temp1,
								member.memberName,
								temp2,
								respond.placeAddress,
								temp3,
								respond.placeName,
								respond.placeCode
						);
						
						// Each member gets one entry, sent to the phone number that memberEmail holds.
						recipients.add(this.activity.new Recipient(member.memberEmail, item));
					}
					
					// The progress dialog is not dismissed on this path; the activity takes over
					// with the recipient list.
					ActivityUtilAddEmployees_Invitation.invokeStartSending(this.activity, recipients);
				}
				else {
					AlertToast.showOk(this.activity, this.activity.getString(R.string.SucceedMessage_done_add_members));
					
					Intent intent = new Intent();
					// An empty Intent is still passed, so the caller gets RESULT_OK with a
					// non-null data Intent.
					this.activity.setResult(Activity.RESULT_OK, intent);
					this.activity.finish();
				}
			}
			else {
				this.activity.progressDialog7.dismiss();
				AlertToast.showErrorLong(this.activity, respond.message);
			}
        }
        catch ( Exception e ) {
        	e.printStackTrace();
        	// An exception anywhere above, such as a null field in the response, ends with the
        	// dialog closed and no navigation.
        	this.activity.progressDialog7.dismiss();
        }
	}

	@Override
	public void onFailure() {
		this.activity.progressDialog7.dismiss();
	}
}
