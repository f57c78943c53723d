/*
 * Submit handler for the joining-employee approval screen. It reads the radio group's checked
 * index and calls approve for index 0 or reject for index 1.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu3_request.FragmentRequest_JoiningEmployeeApproval;

public class JoiningEmployeeStatusClickListener implements View.OnClickListener {
    final FragmentRequest_JoiningEmployeeApproval fragment;

    public JoiningEmployeeStatusClickListener(FragmentRequest_JoiningEmployeeApproval fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (FragmentRequest_JoiningEmployeeApproval.getRadioGroup(fragment).getCheckedIndex() == 0) {
            FragmentRequest_JoiningEmployeeApproval.approve(fragment);
        } else if (FragmentRequest_JoiningEmployeeApproval.getRadioGroup(fragment).getCheckedIndex() == 1) {
            FragmentRequest_JoiningEmployeeApproval.reject(fragment);
        }
    }
}
