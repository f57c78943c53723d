/*
 * Opens the matching approval screen when a row of the request list is tapped. The record at the
 * tapped position is routed by its day field. Day 1 opens the joining-employee screen, days 2 and
 * 4 both open the attendance screen, and day 3 opens the location screen. Each new screen is given
 * the record and shown through the list's host activity. Any other day value leaves the tap
 * without effect.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.fragment.menu3_request.FragmentRequest_AttendanceApproval;
import vh.frl.checman.fragment.menu3_request.FragmentRequest_JoiningEmployeeApproval;
import vh.frl.checman.fragment.menu3_request.FragmentRequest_List;
import vh.frl.checman.fragment.menu3_request.FragmentRequest_LocationApproval;

public class RequestListItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentRequest_List list;

    public RequestListItemClickListener(FragmentRequest_List list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into the requests list, the same list the load
        // callback hands to the adapter. The record is fetched again in each branch that is
        // tested.
        if (FragmentRequest_List.getRequests(list).get(position).day == 1) {
            FragmentRequest_JoiningEmployeeApproval approval =
                    new FragmentRequest_JoiningEmployeeApproval();
            approval.setRequest(FragmentRequest_List.getRequests(list).get(position));
            FragmentRequest_List.getMainActivity(list).showFragment(approval);
        } else if (FragmentRequest_List.getRequests(list).get(position).day == 2) {
            FragmentRequest_AttendanceApproval approval =
                    new FragmentRequest_AttendanceApproval();
            approval.setRequest(FragmentRequest_List.getRequests(list).get(position));
            FragmentRequest_List.getMainActivity(list).showFragment(approval);
        } else if (FragmentRequest_List.getRequests(list).get(position).day == 3) {
            FragmentRequest_LocationApproval approval =
                    new FragmentRequest_LocationApproval();
            // The location screen receives the record through setCmRequest, whereas the other two
            // screens use setRequest.
            approval.setCmRequest(FragmentRequest_List.getRequests(list).get(position));
            FragmentRequest_List.getMainActivity(list).showFragment(approval);
        } else if (FragmentRequest_List.getRequests(list).get(position).day == 4) {
            FragmentRequest_AttendanceApproval approval =
                    new FragmentRequest_AttendanceApproval();
            approval.setRequest(FragmentRequest_List.getRequests(list).get(position));
            FragmentRequest_List.getMainActivity(list).showFragment(approval);
        }
    }
}
