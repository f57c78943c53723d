/*
 * Runs the same submit-button check as the reason watcher whenever the approve or reject choice
 * changes; the index itself is not read.
 */
package app.core;

import vh.frl.checman.fragment.menu3_request.FragmentRequest_AttendanceApproval;

public class AttendanceToggleListener implements IndexSelectListener {
	final FragmentRequest_AttendanceApproval fragment;

	public AttendanceToggleListener(FragmentRequest_AttendanceApproval fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int index) {
		FragmentRequest_AttendanceApproval.updateSubmitButton(fragment);
	}
}
