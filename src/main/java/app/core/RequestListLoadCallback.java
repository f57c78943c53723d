/*
 * Appends one page of request records from the server to the request list screen. On status 1 the
 * items are added to the list's shared requests list, which is created on first use. A non-empty
 * page sets the list's loading flag to false and then either builds the adapter, footer and click
 * listener once, or refreshes the existing adapter. An empty or missing page sets the flag to true
 * and removes the progress footer. When mode is 1, it also shows the empty view.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

import vh.frl.checman.fragment.menu3_request.FragmentRequest_List;

public class RequestListLoadCallback implements ResultCallback<PlaceList> {
    final FragmentRequest_List list;
    /**
     * mode only decides whether an empty page reveals the empty view; only the value 1 does.
     */
    private final int mode;

    public RequestListLoadCallback(FragmentRequest_List list, int mode) {
        this.list = list;
        this.mode = mode;
    }

    @Override
    public void onSuccess(PlaceList result) {
        try {
            if (result.status == 1) {
                // The requests list is created only when it is null. Later pages append to that
                // same list object, which the adapter was built on, so notifyDataSetChanged is
                // enough to show them.
                if (FragmentRequest_List.getRequests(list) == null) {
                    FragmentRequest_List.setRequests(list,
                            new ArrayList<TimeRecord>());
                }
                if (result.items != null) {
                    for (TimeRecord record : result.items) {
                        FragmentRequest_List.getRequests(list).add(record);
                    }
                }
                // Items are appended before this check. For example, a page of 20 records is added
                // first and then the adapter is built or refreshed.
                if ((result.items != null) && (result.items.size() > 0)) {
                    FragmentRequest_List.setLoading(list, false);
                    if (FragmentRequest_List.getAdapter(list) == null) {
                        // The progress footer is added before setAdapter, the order older Android
                        // ListView versions require for footers.
                        FragmentRequest_List.getListView(list)
                                .addFooterView(FragmentRequest_List.getProgressView(list));
                        FragmentRequest_List.setAdapter(list, new RequestListAdapter(
                                FragmentRequest_List.getMainActivity(list),
                                FragmentRequest_List.getRequests(list)));
                        FragmentRequest_List.getListView(list).setAdapter(FragmentRequest_List.getAdapter(list));
                        // The row click listener is attached once, in the same step that first
                        // creates the adapter.
                        FragmentRequest_List.getListView(list).setOnItemClickListener(FragmentRequest_List.getItemClickListener(list));
                    } else {
                        FragmentRequest_List.getAdapter(list).notifyDataSetChanged();
                    }
                } else {
                    // A null or empty items page flips the flag to true and takes the progress
                    // footer off the list.
                    FragmentRequest_List.setLoading(list, true);
                    FragmentRequest_List.getListView(list).removeFooterView(FragmentRequest_List.getProgressView(list));
                    if (mode == 1) {
                        FragmentRequest_List.getEmptyView(list).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                AlertToast.showErrorLong(FragmentRequest_List.getMainActivity(list),
                        result.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Progress clears on every path.
            FragmentRequest_List.getMainActivity(list).hideLoading();
        }
    }

    @Override
    public void onFailure() {
        // A failed call only hides the activity's loading indicator. The flag, footer and list are
        // left unchanged.
        FragmentRequest_List.getMainActivity(list).hideLoading();
    }
}
