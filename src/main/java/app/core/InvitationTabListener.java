/*
 * When an invitation tab is selected, copies the matching option's title into the invitation input
 * so the user can edit it there.
 */
package app.core;

import vh.frl.checman.activity.util.ActivityUtilAddEmployees_Invitation;

public class InvitationTabListener implements IndexSelectListener {
	final ActivityUtilAddEmployees_Invitation activity;
		
	public InvitationTabListener(ActivityUtilAddEmployees_Invitation activity) {
		this.activity = activity;			
	}
	
	@Override
	public void onPageSelected(int position) {
		// Positions 0, 1 and 2 map to the first, second and third option; any other position
		// leaves the text as it is.
		if ( position == 0 ) {
			ActivityUtilAddEmployees_Invitation.getInvitationInput(this.activity).editText.setText(ActivityUtilAddEmployees_Invitation.getCheckBox1(this.activity).titleText.getText());
		}	
		else if ( position == 1 ) {
			ActivityUtilAddEmployees_Invitation.getInvitationInput(this.activity).editText.setText(ActivityUtilAddEmployees_Invitation.getCheckBox2(this.activity).titleText.getText());
		}
		else if ( position == 2 ) {
			ActivityUtilAddEmployees_Invitation.getInvitationInput(this.activity).editText.setText(ActivityUtilAddEmployees_Invitation.getCheckBox3(this.activity).titleText.getText());
		}

		// Runs for every position and puts the cursor after the last character, so typing carries
		// on at the end of the copied text.
		ActivityUtilAddEmployees_Invitation.getInvitationInput(this.activity).editText.setSelection(ActivityUtilAddEmployees_Invitation.getInvitationInput(this.activity).editText.length());
	}
}
