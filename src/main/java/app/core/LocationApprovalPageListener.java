/*
 * Each time a page is selected, this asks the location approval screen to refresh its check-in
 * button. The index argument is not used.
 */
package app.core;

import vh.frl.checman.fragment.menu3_request.FragmentRequest_LocationApproval;

public class LocationApprovalPageListener implements IndexSelectListener {

    final FragmentRequest_LocationApproval fragment;

    public LocationApprovalPageListener(FragmentRequest_LocationApproval fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int index) {
        FragmentRequest_LocationApproval.refreshCheckInButton(fragment);
    }
}
