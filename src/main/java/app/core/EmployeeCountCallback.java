/*
 * Fills the check-in count label on the location viewer screen from a DateResponse, using the
 * reply's year field as the value formatted into the count string.
 */
package app.core;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.location.ActivityLocation_viewer;

public class EmployeeCountCallback implements ResultCallback<DateResponse> {
    final ActivityLocation_viewer activity;

    public EmployeeCountCallback(ActivityLocation_viewer activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DateResponse response) {
        /* Display number of employees who've checked in */
        try {
            // Any exception, such as a missing view or a format mismatch, is only printed and the
            // label keeps its old text; onFailure leaves it unchanged as well.
            ActivityLocation_viewer.getCheckInNumberView(activity).setText(String.format(activity.getString(R.string.number_employees_checked_in), response.year));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        
    }
}
