/*
 * Handles the server reply after an attendance request is accepted. Status 1 shows a success
 * toast, asks the shared request list to reload and then leaves the screen through the activity's
 * back handling. Status -3003 does the same reload and exit but shows the server's message
 * instead. Any other status only shows that message. The loading indicator is cleared whether the
 * reply comes through onSuccess or onFailure.
 */
package app.core;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu3_request.FragmentRequest_AttendanceApproval;
import vh.frl.checman.fragment.menu3_request.FragmentRequest_List;

/**
 * Holds the approval fragment that made the call, so each reply can reach that fragment's activity
 * and strings.
 */
public class AttendanceAcceptCallback implements ResultCallback<BaseResponse> {

    final FragmentRequest_AttendanceApproval fragment;

    public AttendanceAcceptCallback(FragmentRequest_AttendanceApproval fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        try {
            if (result.status == 1) {
                AlertToast.showOk(FragmentRequest_AttendanceApproval.getMainActivity(fragment),
                        fragment.getString(R.string.Successfully_accepted));
                // The reload is requested before onBackPressed, so the list is told about the
                // change before this screen leaves.
                FragmentRequest_List.getInstance().requestReload();
                FragmentRequest_AttendanceApproval.getMainActivity(fragment).onBackPressed();
            } else if (result.status == -3003) {
                // Answered elsewhere: the request has left the list, so this screen closes too.
                AlertToast.showErrorLong(FragmentRequest_AttendanceApproval.getMainActivity(fragment), result.message);
                FragmentRequest_List.getInstance().requestReload();
                FragmentRequest_AttendanceApproval.getMainActivity(fragment).onBackPressed();
            } else {
                AlertToast.showErrorLong(FragmentRequest_AttendanceApproval.getMainActivity(fragment),
                        result.message);
            }
        } catch (Exception e) {
            // Any exception, such as the one from reading status on a null result, is printed and
            // dropped, and the finally block still runs.
            e.printStackTrace();
        } finally {
            FragmentRequest_AttendanceApproval.getMainActivity(fragment).hideLoading();
        }
    }

    @Override
    public void onFailure() {
        // A failed call shows no message and only clears the loading indicator.
        FragmentRequest_AttendanceApproval.getMainActivity(fragment).hideLoading();
    }
}
