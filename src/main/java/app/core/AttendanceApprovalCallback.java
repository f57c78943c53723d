/*
 * Callback for the request-detail load on the attendance approval screen. Status 1 writes
 * placeAddress into the department view; any other status shows the server message as a long error
 * toast; a transport failure does nothing.
 */
package app.core;

import vh.frl.checman.fragment.menu3_request.FragmentRequest_AttendanceApproval;

/**
 * Fills in the requester's team from the request detail.
 */
public class AttendanceApprovalCallback implements ResultCallback<AttendanceResponse> {
	final FragmentRequest_AttendanceApproval fragment;

	public AttendanceApprovalCallback(FragmentRequest_AttendanceApproval fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(AttendanceResponse result) {
		// The empty-string prefix makes a null placeAddress show as the text "null" instead of
		// throwing.
		if (result.status == 1)
			FragmentRequest_AttendanceApproval.getDepartmentView(fragment).setText("" + result.placeAddress);
		else
			AlertToast.showErrorLong(FragmentRequest_AttendanceApproval.getMainActivity(fragment), result.message);
	}

	@Override
	public void onFailure() {
	}
}
