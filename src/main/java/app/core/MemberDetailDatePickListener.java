/*
 * Receives a chosen ShiftItem and submits it through FragmentMember_Detail.submitRecord, together
 * with the index, char count, record and policy reply captured when the listener was built.
 */
package app.core;

import java.util.Calendar;

import vh.frl.checman.fragment.menu2_member.FragmentMember_Detail;

public class MemberDetailDatePickListener implements AttendanceEditListener {
    final FragmentMember_Detail detail;
    private final int index;
    private final int charCount;
    private final DetailedRecord record;
    private final AttendPolicyResponse policyResponse;

    public MemberDetailDatePickListener(FragmentMember_Detail detail, int index, int charCount, DetailedRecord record, AttendPolicyResponse policyResponse) {
        this.detail = detail;
        this.index = index;
        this.charCount = charCount;
        this.record = record;
        this.policyResponse = policyResponse;
    }

    @Override
    public void onItemSelected(ShiftItem shift) {
        // The shift's phone field is parsed as a GMT calendar. Calendar fields 11 and 12 are
        // HOUR_OF_DAY and MINUTE, so a time parsed as 09:30 passes 9 and 30 on to submitRecord.
        Calendar calendar = DateUtils2.parseCalendarGmt(shift.phone);
        this.detail.submitRecord(shift.startMonth, this.index, this.charCount, calendar.get(11), calendar.get(12), true, shift.startMinute, shift.phone, this.record, this.policyResponse);
    }
}
