/*
 * Handles the reply to the first recovery step. On status 1 it opens the new-password screen,
 * passing the typed email under INTETNT_EMAIL and the reply's status5 under INTETNT_USERIDX. Any
 * other status shows the message both as a toast and as an alert. The progress dialog is dismissed
 * in finally and on failure, so every outcome clears it.
 */
package app.core;

import android.content.Intent;

import vh.frl.checman.activity.util.ActivityFindPasssword_1_basicInfo;
import vh.frl.checman.activity.util.ActivityFindPasssword_2_newPWInput;

public class FindPasswordBasicInfoResponseCallback implements ResultCallback<StatusData>{
    final ActivityFindPasssword_1_basicInfo info;

    public FindPasswordBasicInfoResponseCallback(ActivityFindPasssword_1_basicInfo info) {
        this.info = info;
    }

    @Override
    public void onSuccess(StatusData rslt) {

        try {
            if(rslt.status == 1)
            {
                Intent intent = new Intent(info, ActivityFindPasssword_2_newPWInput.class);
                // The email is read from the field when the reply arrives, so any edit made while
                // waiting is what gets passed on.
                intent.putExtra("INTETNT_EMAIL",
                        ActivityFindPasssword_1_basicInfo.
                                getEmailEditText(info).editText.getText().toString());

                intent.putExtra("INTETNT_USERIDX", rslt.status5);
                info.startActivity(intent);

            } else {
                AlertToast.showErrorLong(info, rslt.message);
                ActivityFindPasssword_1_basicInfo.showAlert(info, rslt.message);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally so that an exception while starting the next screen still closes the
            // dialog.
            ActivityFindPasssword_1_basicInfo.getProgressDialog(info).dismiss();
        }
    }

    @Override
    public void onFailure() {
        ActivityFindPasssword_1_basicInfo.getProgressDialog(info).dismiss();
    }
}
