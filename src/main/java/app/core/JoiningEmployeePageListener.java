/*
 * Each time a page is selected, this asks the joining-employee approval screen to recompute its
 * submit button. The selected index is passed in but not used.
 */
package app.core;

import vh.frl.checman.fragment.menu3_request.FragmentRequest_JoiningEmployeeApproval;

public class JoiningEmployeePageListener implements IndexSelectListener {

    final FragmentRequest_JoiningEmployeeApproval fragment;

    public JoiningEmployeePageListener(FragmentRequest_JoiningEmployeeApproval fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int index) {
        FragmentRequest_JoiningEmployeeApproval.updateSubmitButton(fragment);
    }
}
