/*
 * Click handler that opens the user-type join screen from the given login activity, building the
 * intent with the application context and the clear-top and single-top flags.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_01_UserType;
import vh.frl.checman.activity.join.ActivityLoginMain;

public class JoinClickListener
implements View.OnClickListener {
    final ActivityLoginMain activity;

    public JoinClickListener(ActivityLoginMain activityLoginMain) {
        this.activity = activityLoginMain;
    }

    @Override
    public void onClick(View view) {
        // The intent is built from the application context but started through the activity
        // itself.
        Intent intent = new Intent(this.activity.getApplicationContext(), ActivityJoin_01_UserType.class);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(603979776);
        this.activity.startActivity(intent);
    }
}
