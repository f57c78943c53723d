/*
 * Opens a member profile when a face in the location approval gallery is tapped. The tapped index
 * selects an entry from the stored reply's users list, and that entry's id is passed to the host
 * activity.
 */
package app.core;

import vh.frl.checman.fragment.menu3_request.FragmentRequest_LocationApproval;

class LocationApprovalFaceCallback implements ResultCallback<Integer> {


        final LocationApprovalDetailCallback parent;
        private final AttendanceResponse detail;

        LocationApprovalFaceCallback(LocationApprovalDetailCallback parent, AttendanceResponse detail) {
            this.parent = parent;
            this.detail = detail;
        }

    @Override
        public void onSuccess(Integer index) {
            try {
                FragmentRequest_LocationApproval.getMainActivity(parent.fragment).showMemberProfile(detail.users.get(index.intValue()).id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    @Override
    public void onFailure() {

    }
}
