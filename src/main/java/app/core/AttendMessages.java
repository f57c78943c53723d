/*
 * Builds an attendance status message from a HomeStateResponse by choosing a localized string
 * according to the current record's state. For state 2, the choice also depends on day counts and
 * epoch seconds read from AttendanceStateFormatter. formatLocation supplies the location text
 * inserted into most messages, and getStateMessage always passes visibility 0 to it. Nothing is
 * kept between calls.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import vh.frl.checman.R;

public class AttendMessages {
    /**
     * Returns an empty string when current.state is not 1, 2 or 3, because no branch assigns
     * message in that case.
     */
    public static String getStateMessage(Context context, HomeStateResponse homeState) {

        String message = "";

        // A missing reply or current record counts as not attended, so every later branch can read
        // current directly.
        if (homeState == null || homeState.current == null) {
            message = context.getString(R.string.attendState_notAttendedYet_atTheMoment);
        } else if (homeState.current.state == 1) {
            message = String.format(context.getString(R.string.homeMessage_start), formatLocation(context, homeState.current, homeState.current.label, homeState.current.hint, 0));
        } else if (homeState.current.state == 2) {
            // State 2 compares the day count since start with the record's startIndex. For
            // example, currentDays 10 and startIndex 8 give a gap of 2, which shows not attended.
            int currentDays = AttendanceStateFormatter.getDaysSinceStart(context);
            int startDays = homeState.current != null ? homeState.current.startIndex : 0;
            long todayStart = AttendanceStateFormatter.getDayStartEpoch(context);
            long currentTime = AttendanceStateFormatter.currentEpochSeconds();
            if (currentDays - startDays > 1) {
                message = context.getString(R.string.attendState_notAttendedYet_atTheMoment);
            } else if (currentDays - startDays == 1) {
                // With a gap of exactly one day, the left message shows only while currentTime is
                // still before todayStart.
                if (todayStart <= currentTime)
                    message = context.getString(R.string.attendState_notAttendedYet_atTheMoment);
                else
                    message = String.format(context.getString(R.string.homeMessage_left), formatLocation(context, homeState.current, homeState.current.label, homeState.current.hint, 0));
            } else {
                // With a gap of 0 or less, a startIndex equal to previousState.flags (0 when
                // previousState is null) shows the left message whatever the time. Otherwise the
                // same time check as above applies.
                if (startDays == (homeState.previousState != null ? homeState.previousState.flags : 0)) {
                    message = String.format(context.getString(R.string.homeMessage_left), formatLocation(context, homeState.current, homeState.current.label, homeState.current.hint, 0));
                } else {
                    if (todayStart <= currentTime)
                        message = context.getString(R.string.attendState_notAttendedYet_atTheMoment);
                    else
                        message = String.format(context.getString(R.string.homeMessage_left), formatLocation(context, homeState.current, homeState.current.label, homeState.current.hint, 0));
                }
            }
        } else if (homeState.current.state == 3) {
            // State 3 with height 1 reuses the start message. Other heights get a staying-at
            // message built from formatTitleWithDetail.
            if (homeState.current.height == 1) {
                message = String.format(context.getString(R.string.homeMessage_start), formatLocation(context, homeState.current, homeState.current.label, homeState.current.hint, 0));
            } else {
                String locationText = AttendanceStateFormatter.formatTitleWithDetail(context,
                        homeState.current.label, homeState.current.hint, 0);
                if (homeState.current.height == 1) {
                    if (!TextUtils.isEmpty(homeState.current.label)) {
                        message = String.format(context.getString(R.string.workingAt_), "", locationText);
                    } else {
                        message = String.format(context.getString(R.string.workingAtThisLocation_), "", locationText);
                    }
                } else {
                    // TextUtils.isEmpty treats null as empty, so a missing label selects the
                    // this-location format. Both formats receive "" as their first argument.
                    if (!TextUtils.isEmpty(homeState.current.label)) {
                        message = String.format(context.getString(R.string.stayingAt_), "", locationText);
                    } else {
                        message = String.format(context.getString(R.string.stayingAtThisLocation_), "", locationText);
                    }
                }
            }
        }

        return message;
    }

    /**
     * visibility matters only on the chooseTitle path and is ignored when the text is built here.
     */
    public static String formatLocation(Context context, DetailedRecord attendRecord, String nickName, String address, int visibility) {
        try {
            // Builds the text directly. For example, nickName "Office" and address "Main St" give
            // "Office (Main St)", while an empty address gives just "Office".
            if (attendRecord.state == 3 && attendRecord.height == 0) {
                StringBuilder builder = new StringBuilder();

                builder.append(nickName);
                if (!TextUtils.isEmpty(address)) {
                    builder.append(" (");
                    builder.append(address);
                    builder.append(")");
                }

                return builder.toString();
            } else {
                return AttendanceStateFormatter.chooseTitle(context, nickName, address, visibility);
            }
        } catch (Exception ex) {
            // Any exception, including the NullPointerException from a null attendRecord, yields
            // an empty string instead of reaching the caller.
            return "";
        }
    }
}
