/*
 * Fills the joining-employee approval screen with the details from the server. Status 1 writes
 * placeAddress into the department view, and placeName and placeCode on two lines into the contact
 * view. Any other status toasts the server message.
 */
package app.core;

import vh.frl.checman.fragment.menu3_request.FragmentRequest_JoiningEmployeeApproval;

public class JoiningEmployeeDetailCallback implements ResultCallback<AttendanceResponse> {

    final FragmentRequest_JoiningEmployeeApproval fragment;

    public JoiningEmployeeDetailCallback(FragmentRequest_JoiningEmployeeApproval fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AttendanceResponse result) {
        try {
            if (result.status == 1) {
                // The "" + prefix turns a null address into the text "null" rather than passing
                // null to setText.
                FragmentRequest_JoiningEmployeeApproval.getDepartmentView(fragment).setText("" +
                        result.placeAddress);
                FragmentRequest_JoiningEmployeeApproval.getContactView(fragment).setText(
                        result.placeName + "\n" + result.placeCode);
            } else {
                AlertToast.showErrorLong(FragmentRequest_JoiningEmployeeApproval.getMainActivity(fragment),
                        result.message);
            }
        } catch (Exception e) {
            // Unlike the accept and refuse callbacks, this one has no finally block and never
            // calls hideLoading.
            e.printStackTrace();
        }
    }

    /**
     * A failed call is ignored: no message is shown and no view changes.
     */
    @Override
    public void onFailure() {

    }
}
