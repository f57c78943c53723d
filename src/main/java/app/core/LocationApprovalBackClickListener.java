/*
 * Sends any click on its view to the host activity's onBackPressed, so that view closes the
 * location approval screen the same way the back key would.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu3_request.FragmentRequest_LocationApproval;

public class LocationApprovalBackClickListener implements View.OnClickListener {
    final FragmentRequest_LocationApproval fragment;

    public LocationApprovalBackClickListener(FragmentRequest_LocationApproval fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentRequest_LocationApproval.getMainActivity(fragment).onBackPressed();
    }
}
