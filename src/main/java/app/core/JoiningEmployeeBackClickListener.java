/*
 * Routes any click on its view to the host activity's onBackPressed, so that view acts like the
 * back key while the joining-employee approval screen is showing.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu3_request.FragmentRequest_JoiningEmployeeApproval;

public class JoiningEmployeeBackClickListener implements View.OnClickListener {
    final FragmentRequest_JoiningEmployeeApproval fragment;

    public JoiningEmployeeBackClickListener(FragmentRequest_JoiningEmployeeApproval fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentRequest_JoiningEmployeeApproval.getMainActivity(fragment).onBackPressed();
    }
}
