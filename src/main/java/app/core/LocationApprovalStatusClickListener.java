/*
 * Submit handler for the location approval screen. Checked index 0 calls loadCheckInDetailsFor,
 * and index 1 calls loadFirstCheckinDateFor.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu3_request.FragmentRequest_LocationApproval;

public class LocationApprovalStatusClickListener implements View.OnClickListener {
    final FragmentRequest_LocationApproval fragment;

    public LocationApprovalStatusClickListener(FragmentRequest_LocationApproval fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (FragmentRequest_LocationApproval.getRadioGroup(fragment).getCheckedIndex() == 0) {
            FragmentRequest_LocationApproval.loadCheckInDetailsFor(fragment);
        } else if (FragmentRequest_LocationApproval.getRadioGroup(fragment).getCheckedIndex() == 1) {
            FragmentRequest_LocationApproval.loadFirstCheckinDateFor(fragment);
        }
    }
}
