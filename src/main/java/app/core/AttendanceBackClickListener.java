/*
 * Back button on the attendance approval screen. It forwards to the hosting main activity's
 * onBackPressed, so leaving follows whatever that activity does for the system back key.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu3_request.FragmentRequest_AttendanceApproval;

/**
 * Back button, handled like the system back key.
 */
public class AttendanceBackClickListener implements View.OnClickListener {
	final FragmentRequest_AttendanceApproval fragment;

	public AttendanceBackClickListener(FragmentRequest_AttendanceApproval fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentRequest_AttendanceApproval.getMainActivity(fragment).onBackPressed();
	}
}
