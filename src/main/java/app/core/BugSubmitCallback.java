/*
 * Handles the bug-report submit result, ending in every case with the loading indicator hidden.
 */
package app.core;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingBug;

// 提交
public class BugSubmitCallback implements ResultCallback<BaseResponse> {

    final FragmentSettingBug fragment;

    public BugSubmitCallback(FragmentSettingBug f) {
        fragment = f;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        try {
            // Only status 1 counts as success; for example, status 0 falls to the else branch and
            // shows result.message as a long error toast.
            if (result.status == 1) {
                AlertToast.showOk(
                    FragmentSettingBug.getMainActivity(fragment),
                    fragment.getString(R.string.reportSent)
                );
                FragmentSettingBug.getMainActivity(fragment).onBackPressed();
            } else {
                AlertToast.showErrorLong(
                    FragmentSettingBug.getMainActivity(fragment),
                    result.message
                );
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs even when the toast or back call throws, so the loading view is always
            // dismissed.
            FragmentSettingBug.getMainActivity(fragment).hideLoading();
        }
    }

    @Override
    public void onFailure() {
        // A failed request shows no message; it only hides the loading indicator.
        FragmentSettingBug.getMainActivity(fragment).hideLoading();
    }

}
