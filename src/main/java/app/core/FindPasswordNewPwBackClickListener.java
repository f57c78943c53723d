/*
 * Finishes the new-password screen directly on a back tap, without going through onBackPressed.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityFindPasssword_2_newPWInput;

public class FindPasswordNewPwBackClickListener implements View.OnClickListener {
    final ActivityFindPasssword_2_newPWInput input;

    public FindPasswordNewPwBackClickListener(ActivityFindPasssword_2_newPWInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        input.finish();
    }
}
