/*
 * Submit click on the attendance approval screen. It reads which option the radio group has
 * checked and calls the fragment's approve or reject.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu3_request.FragmentRequest_AttendanceApproval;

/**
 * Submit handler: index 0 approves, index 1 rejects; with nothing checked the click does nothing.
 */
public class AttendanceApprovalClickListener implements View.OnClickListener {
	final FragmentRequest_AttendanceApproval fragment;

	public AttendanceApprovalClickListener(FragmentRequest_AttendanceApproval fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The group is read at click time, so the choice counts as it stands when submit is
		// pressed, not as it stood when the button was enabled.
		int index = FragmentRequest_AttendanceApproval.getRadioGroup(fragment).getCheckedIndex();
		if (index == 0) {
			FragmentRequest_AttendanceApproval.approve(fragment);
		} else if (index == 1) {
			FragmentRequest_AttendanceApproval.reject(fragment);
		}
	}
}
