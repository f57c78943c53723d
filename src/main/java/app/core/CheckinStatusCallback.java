/*
 * Updates the marking screen from a status reply. It shows the checked-in employee count and
 * decides which of the two request-location buttons is visible. Error replies show the server's
 * message, while failures and caught exceptions change nothing.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.location.ActivityLocation_2_marking;

public class CheckinStatusCallback implements ResultCallback<DateResponse> {
    final ActivityLocation_2_marking activity;

    public CheckinStatusCallback(ActivityLocation_2_marking activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DateResponse result) {
        try {
            if (result.status == 1) {
                // The count shown is result.year, formatted into the number_employees_checked_in
                // string.
                ActivityLocation_2_marking.getCheckInNumberView(activity).setText(String.format(activity.getString(R.string.number_employees_checked_in), result.year));

                ExtendedItem currentEmp = UserSession.getCurrentUser(activity);

                // Both buttons are hidden when the mode is 3, no user is signed in,
                // isAlmostComplete holds for the user's flags, or month is 1. Otherwise a day of 1
                // shows the Off button and any other day shows the On button. Example: mode 0,
                // flags not almost complete, month 0 and day 1 give On hidden and Off visible.
                if (ActivityLocation_2_marking.getLocationMode(activity) != 3 && currentEmp != null && !ProgressLevels.isAlmostComplete(currentEmp.flags) && result.month != 1) {
                    if (result.day == 1) {
                        ActivityLocation_2_marking.getRequestLocationOnButton(activity).setVisibility(View.GONE);
                        ActivityLocation_2_marking.getRequestLocationOffButton(activity).setVisibility(View.VISIBLE);
                    } else {
                        ActivityLocation_2_marking.getRequestLocationOnButton(activity).setVisibility(View.VISIBLE);
                        ActivityLocation_2_marking.getRequestLocationOffButton(activity).setVisibility(View.GONE);
                    }
                } else {
                    ActivityLocation_2_marking.getRequestLocationOnButton(activity).setVisibility(View.GONE);
                    ActivityLocation_2_marking.getRequestLocationOffButton(activity).setVisibility(View.GONE);
                }
            } else {
                AlertToast.showErrorLong(activity, result.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
    }
}
