/*
 * Finishes the chain started by TimeCheckCallback: using the profile response and the earlier home
 * state, it sets the PickerState's selection and hands that state to the wrapped callback. A
 * status other than 1, or a next state dated after today, gives failure. No next state selects 1,
 * type 1 selects 3, and type 2 chooses 2 or 1 from the weekday mask and the profile's go time.
 */
package app.core;

import android.text.TextUtils;

import java.util.Calendar;

class TimeWindowCheckCallback implements ResultCallback<AttendPolicyResponse> {
    final TimeCheckCallback owner;
    private final ResultCallback callback;
    private final PickerState result;
    private final HomeStateResponse homeState;

    TimeWindowCheckCallback(TimeCheckCallback owner, ResultCallback callback, PickerState state, HomeStateResponse result) {
        this.owner = owner;
        this.callback = callback;
        this.result = state;
        this.homeState = result;
    }

    @Override
    public void onSuccess(AttendPolicyResponse state) {
        try {
            if (state.status != 1) {

                callback.onFailure();
                return;
            }
            if (TextUtils.isEmpty(state.updatedAt)) {

                // An empty updatedAt only hides the picker; the decision below still runs.
                result.visible = false;

            }

            if (homeState.nextState == null) {

                result.selected = 1;
                callback.onSuccess(result);
                return;

            }

            Calendar now = DateUtils2.getCalendar();
            Calendar updatedAt = DateUtils2.parseCalendarGmt(homeState.nextState.note);

            // Each day becomes a yyyyMMdd number so a later day compares larger; MONTH is
            // zero-based, hence the +1.
            String scurr = String.format("%04d%02d%02d", now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
            String supd = String.format("%04d%02d%02d", updatedAt.get(Calendar.YEAR),
                    updatedAt.get(Calendar.MONTH) + 1, updatedAt.get(Calendar.DAY_OF_MONTH));

            int currDate = Integer.valueOf(scurr);
            int updDate = Integer.valueOf(supd);

            // A next state whose day is still ahead of today is reported as failure.
            if (currDate < updDate) {
                callback.onFailure();
                return;
            }

            if (homeState.nextState.type == 2) {

                // Work already started on the current working day cannot start again. A missing
                // previous state compares as working day 0.
                int time = homeState.previousState != null ? homeState.previousState.flags : 0;

                if (time == homeState.extra) {
                    result.enabled = false;
                } else {
                    result.enabled = true;
                }
                int weekDay = WeekdayMasks.toWeekdayMask(now);
                // It is a work day only when every bit of today's mask is also set in
                // activeGoDays.
                boolean workDay = (state.activeGoDays & weekDay) == weekDay;
                // Here updDate is at most currDate, so updDate >= currDate means the same day and
                // gives -1. On an earlier day, result_ is 1 when the go time as HHmm (08:30
                // becomes 830) is at or before the next state's hour and minute.
                int result_ = updDate >= currDate ? -1 :
                        Integer.valueOf(String.format("%02d%02d", state.goHour, state.goMinute)) <=
                                Integer.valueOf(String.format("%02d%02d", updatedAt.get(Calendar.HOUR_OF_DAY), updatedAt.get(Calendar.MINUTE))) ? 1 : -1;

                // Selection 2 needs both a work day and a positive result_; otherwise it falls
                // back to 1.
                if (workDay && result_ > 0) {

                    result.selected = 2;
                    callback.onSuccess(result);

                    return;
                }
                result.selected = 1;
                callback.onSuccess(result);

                return;
            } else if (homeState.nextState.type == 1) {

                result.selected = 3;
                callback.onSuccess(result);
                return;
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            callback.onFailure();
        }
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
