/*
 * Acts on a policy reply for one detailed record by opening one of two editors. If any shift row
 * has startMinute 1 or 2, it calls showActionChooser with the index, record and reply. Otherwise
 * it builds time strings from the policy and opens the time picker, passing -1 for entry id, hour
 * and minute. onFailure does nothing.
 */
package app.core;

import java.util.Iterator;

import vh.frl.checman.fragment.menu2_member.FragmentMember_Detail;

public class MemberDetailLoadCallback implements ResultCallback<AttendPolicyResponse> {
    final FragmentMember_Detail detail;
    private final DetailedRecord record;
    private final int index;
    private final boolean enabled;

    public MemberDetailLoadCallback(FragmentMember_Detail detail, DetailedRecord record, boolean enabled, int index) {
        this.detail = detail;
        this.record = record;
        this.enabled = enabled;
        this.index = index;
    }

    @Override
    public void onSuccess(AttendPolicyResponse response) {
        // Only a reply with status 1 acts; a null reply or any other status leaves the screen
        // unchanged.
        if (response != null && response.status == 1) {
            boolean displayDropdown = false;

            // Null rows count as zero, so a record without rows skips the scan and goes to the
            // time picker.
            if ((this.record.rows == null ? 0 : this.record.rows.size()) > 0) {
                Iterator it = this.record.rows.iterator();
                while (it.hasNext()) {
                    ShiftItem next = (ShiftItem) it.next();
                    // One matching row is enough; for example, startMinute values 0, 2, 0 select
                    // the chooser.
                    if (next.startMinute == 1 || next.startMinute == 2) {
                        displayDropdown = true;
                    }
                }
            }

            if (!displayDropdown) {
                String startTime = this.detail.buildStartTime(this.record, response.goHour, response.goMinute);
                String endTime = this.detail.buildEndTime(this.record, response.goHour, response.goMinute);
                // startTime2 uses the go time and endTime2 the leave time, while startTime and
                // endTime are both built from the go time.
                String startTime2 = this.detail.buildTime(this.record, response.goHour, response.goMinute);
                String endTime2 = this.detail.buildTime(this.record, response.leaveHour, response.leaveMinute);
                this.detail.openTimePicker(true, -1, this.record.charCount, -1, -1, this.enabled, 0, startTime2, endTime2, startTime, endTime);
            } else {
                this.detail.showActionChooser(this.index, this.record.charCount, this.enabled, this.record, response);
            }
        }
    }

    @Override
    public void onFailure() {
    }
}
