/*
 * Handles the server reply to a location-info save. Status 1 shows a success toast and leaves the
 * screen through back handling; every other status, -3003 included, shows the server's message.
 * The progress indicator is hidden on every path, including network failure.
 */
package app.core;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityEditLocationInfo;

public class EditLocationInfoCallback implements ResultCallback<BaseResponse> {
    final ActivityEditLocationInfo info;

    public EditLocationInfoCallback(ActivityEditLocationInfo info) {
        this.info = info;
    }

    @Override
    public void onSuccess(BaseResponse rslt) {

        try {
            if(rslt.status == 1)
            {
                AlertToast.showOk(info.getApplicationContext(), info.getString(R.string.succeeded_sent));
                info.onBackPressed();
            }
            else if(rslt.status == -3003){
                AlertToast.showErrorLong(info.getApplicationContext(),
                        rslt.message);
            }
            else {
                AlertToast.showErrorLong(info.getApplicationContext(),
                        rslt.message);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally so that an exception from the toast or the back call still clears the
            // progress indicator.
            info.hideProgress();
        }
    }

    @Override
    public void onFailure() {
        info.hideProgress();
    }
}
