/*
 * Handles the withdrawal request result: status 1 clears the session, opens login and finishes the
 * main activity; other statuses show the server message; every path hides the loading indicator.
 */
package app.core;

import android.content.Intent;

import vh.frl.checman.activity.join.ActivityLoginMain;
import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingWithdrawal;

// 提交
public class WithdrawalCallback implements ResultCallback<BaseResponse> {

    final FragmentSettingWithdrawal fragment;

    public WithdrawalCallback(FragmentSettingWithdrawal f) {
        fragment = f;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        try {
            if (result.status == 1) {
                // 登出
                UserSession.clearSession(FragmentSettingWithdrawal.getMainActivity(fragment));
                // 跳至登入
                Intent i = new Intent(FragmentSettingWithdrawal.getMainActivity(fragment), ActivityLoginMain.class);
                // CLEAR_TOP with SINGLE_TOP reuses a login activity already in the task and
                // removes activities above it instead of stacking a new copy.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                fragment.startActivity(i);

                // Finishing the main activity after starting login keeps back navigation from
                // returning to it.
                FragmentSettingWithdrawal.getMainActivity(fragment).finish();
            } else {
                AlertToast.showErrorLong(
                    FragmentSettingWithdrawal.getMainActivity(fragment),
                    result.message
                );
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            FragmentSettingWithdrawal.getMainActivity(fragment).hideLoading();
        }
    }

    @Override
    public void onFailure() {
        FragmentSettingWithdrawal.getMainActivity(fragment).hideLoading();
    }

}
