/*
 * Submits the new password when the next control is tapped; unlike the Done-key path, no
 * checkInput call comes first.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityFindPasssword_2_newPWInput;

public class FindPasswordNewPwNextClickListener implements View.OnClickListener {
    final ActivityFindPasssword_2_newPWInput input;

    public FindPasswordNewPwNextClickListener(ActivityFindPasssword_2_newPWInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        ActivityFindPasssword_2_newPWInput.submitNewPassword(input);
    }
}
