/*
 * Handles the reply to the new-password submission. Status 1 shows a success toast and sends the
 * close broadcast through the activity's helper; any other status shows the server message as a
 * toast and as an alert. The progress dialog is dismissed in finally and on failure, so every
 * outcome clears it.
 */
package app.core;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityFindPasssword_2_newPWInput;

/**
 * Reports the password change. Success broadcasts close, which finishes both recovery steps.
 */
public class FindPasswordNewPwResponseCallback implements ResultCallback<BaseResponse> {
    final ActivityFindPasssword_2_newPWInput input;

    public FindPasswordNewPwResponseCallback(ActivityFindPasssword_2_newPWInput input) {
        this.input = input;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        try {
            if(result.status == 1)
            {
                AlertToast.showOk(input, input.getString(R.string.succeeded_result));
                ActivityFindPasssword_2_newPWInput.getHelper(input).sendCloseBroadcast();
            } else { //fail

                AlertToast.showErrorLong(input, result.message);
                ActivityFindPasssword_2_newPWInput.showAlert(input, result.message);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        } finally {
            ActivityFindPasssword_2_newPWInput.getProgressDialog(input).dismiss();
        }
    }

    @Override
    public void onFailure() {
        ActivityFindPasssword_2_newPWInput.getProgressDialog(input).dismiss();
    }
}
