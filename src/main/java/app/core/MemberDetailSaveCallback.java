/*
 * Handles a KeyValuePair reply for one attendance entry and reopens the time picker for it. The
 * constructor captures everything openTimePicker needs later: entry id, char count, hour, minute,
 * enabled flag, state and time text. The loading indicator is hidden on success, on an error
 * status, on a thrown exception and on failure.
 */
package app.core;

import android.text.TextUtils;

import vh.frl.checman.fragment.menu2_member.FragmentMember_Detail;

public class MemberDetailSaveCallback implements ResultCallback<KeyValuePair> {
    final FragmentMember_Detail detail;
    private final DetailedRecord record;
    private final AttendPolicyResponse policyResponse;
    private final int entryId;
    private final int charCount;
    private final int hour;
    private final int minute;
    private final boolean enabled;
    private final int state;
    private final String timeText;

    public MemberDetailSaveCallback(FragmentMember_Detail detail, DetailedRecord record, AttendPolicyResponse policyResponse, int entryId, int charCount, int hour, int minute, boolean enabled, int state, String timeText) {
        this.detail = detail;
        this.record = record;
        this.policyResponse = policyResponse;
        this.entryId = entryId;
        this.charCount = charCount;
        this.hour = hour;
        this.minute = minute;
        this.enabled = enabled;
        this.state = state;
        this.timeText = timeText;
    }

    @Override
    public void onSuccess(KeyValuePair response) {
        try {
            // With status 1, the reply's key and value become the start and end strings; any other
            // status shows the reply's message as a long error toast.
            if (response.status == 1) {

                String startTime = response.key;
                String endTime = response.value;

                // An empty or null key or value falls back to a string built from the policy's go
                // time. For example, a reply with only a value keeps that value and gets a built
                // start.
                if (TextUtils.isEmpty(startTime)) {
                    startTime = this.detail.buildStartTime(this.record, this.policyResponse.goHour, this.policyResponse.goMinute);
                }
                if (TextUtils.isEmpty(endTime)) {
                    endTime = this.detail.buildEndTime(this.record, this.policyResponse.goHour, this.policyResponse.goMinute);
                }

                // Unlike MemberDetailLoadCallback, this passes false, the stored entry id, hour,
                // minute and state, and null for the second time text.
                this.detail.openTimePicker(false, this.entryId, this.charCount, this.hour, this.minute, this.enabled, this.state, this.timeText, (String) null, startTime, endTime);
            } else {
                AlertToast.showErrorLong(this.detail.getMainActivity(), response.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block hides the indicator even when an exception was only logged, so it
            // does not stay on screen.
            this.detail.getMainActivity().hideLoading();
        }
    }

    @Override
    public void onFailure() {
        this.detail.getMainActivity().hideLoading();
    }
}
