/*
 * Starts the staff company-code sign-up screen on top of the login screen, which stays in the back
 * stack below it.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.join.ActivityLoginMain;
import vh.frl.checman.activity.join.employee.ActivityJoin_Staff_01_Code;

public class CheckmanCodeClickListener implements View.OnClickListener {
    final ActivityLoginMain activity;

    public CheckmanCodeClickListener(ActivityLoginMain activity) {
        this.activity = activity;
    }

    /**
     * Opens staff sign-up by company code.
     */
    @Override
    public void onClick(View v) {
        // No flags or extras are set, so the code screen opens with nothing filled in.
        activity.startActivity(new Intent(activity, ActivityJoin_Staff_01_Code.class));
    }
}
