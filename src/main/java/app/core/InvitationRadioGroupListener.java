/*
 * Reacts to a pick among the three invitation templates, which are reported by position.
 */
package app.core;

import vh.frl.checman.activity.join.ActivityJoin_09_Invitation;

public class InvitationRadioGroupListener implements IndexSelectListener {
	final ActivityJoin_09_Invitation activity;

	public InvitationRadioGroupListener(ActivityJoin_09_Invitation activity) {
		this.activity = activity;
	}

	/**
	 * Copies the chosen template's text into the invitation and puts the cursor at its end.
	 */
	@Override
	public void onPageSelected(int index) {
		// The array order must match the radio buttons: index 0 is the first check box, 2 the
		// third.
		StrokeCheckBox[] templates = { ActivityJoin_09_Invitation.getCheckBox1(activity), ActivityJoin_09_Invitation.getCheckBox2(activity), ActivityJoin_09_Invitation.getCheckBox3(activity) };
		// Positions outside 0..2, such as -1, are ignored, so the array lookup cannot throw.
		if (index < 0 || index >= templates.length) {
			return;
		}
		DeletableEditText input = ActivityJoin_09_Invitation.getInvitationInput(activity);
		input.editText.setText(templates[index].titleText.getText());
		input.editText.setSelection(input.editText.length());
	}
}
