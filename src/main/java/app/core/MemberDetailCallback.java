/*
 * Builds a member's month list from profile data. On status 1 it adds rows to the fragment's
 * record list, wraps them in a new adapter for this year and month, and installs it on the list
 * view. Any other status shows the error.
 */
package app.core;

import java.util.ArrayList;

import vh.frl.checman.fragment.menu2_member.FragmentMember_Detail;

/**
 * Fills the month: the summary card first, then one row per day.
 */
public class MemberDetailCallback implements ResultCallback<ProfileData> {
    final FragmentMember_Detail detail;
    private final int year;
    private final int month;

    public MemberDetailCallback(FragmentMember_Detail detail, int year, int month) {
        this.detail = detail;
        this.year = year;
        this.month = month;
    }

    @Override
    public void onSuccess(ProfileData response) {
        try {
            if (response.status == 1) {
                // Rows are appended to the list the fragment already holds; the summary is at
                // index 0 only if that list is empty on entry.
                ArrayList<ResultHolder> rows = detail.getRecords();
                ResultHolder summary = new ResultHolder();
                summary.payload = response.profile;
                rows.add(summary);
                // Each day record becomes one row after the summary, so 30 records give 31 rows.
                for (DetailedRecord day : response.records) {
                    ResultHolder row = new ResultHolder();
                    row.payload = day;
                    rows.add(row);
                }
                MemberDetailAdapter adapter = new MemberDetailAdapter(detail.getMainActivity(), detail.getSelectedMember(), rows, detail.getMember(),
                        year, month, detail);
                detail.setListAdapter(adapter);
                detail.getMemberListView().setAdapter(adapter);
                detail.getMemberListView().setOnItemClickListener(detail.getItemClickListener());
            } else {
                AlertToast.showErrorLong(detail.getMainActivity(), response.message);
            }
        } catch (Exception e) {
            // A failure while building is only printed, and the finally block still hides loading.
            e.printStackTrace();
        } finally {
            detail.getMainActivity().hideLoading();
        }
    }

    @Override
    public void onFailure() {
        detail.getMainActivity().hideLoading();
    }
}
