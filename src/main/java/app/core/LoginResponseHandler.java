/*
 * Handles the server's login reply for ActivityLoginMain, choosing an action by the numeric status
 * in the result. Status 1 saves the session and opens the main screen; status 2 stores the
 * returned schedules and entered credentials in the application before opening the main screen;
 * statuses 3 and 6 show a dialog listing the notices; anything else shows the server message as a
 * long error toast. The progress dialog is dismissed on success and failure alike.
 */
package app.core;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.join.ActivityLoginMain;

public class LoginResponseHandler
implements ResultCallback<PlaceDetailData> {
    final ActivityLoginMain loginActivity;

    public LoginResponseHandler(ActivityLoginMain activityLoginMain) {
        this.loginActivity = activityLoginMain;
    }

    @Override
    public void onSuccess(PlaceDetailData result) {
        try {
            if (result.status == 1) {
                ToastHelper.showText(this.loginActivity, this.loginActivity.getResources().getString(R.string.login_success_message));
                // The auto-login choice is set before saving, so the stored summary includes it.
                result.summary.clickable = ActivityLoginMain.getAutoLoginCheck(this.loginActivity).isChecked();
                UserSession.save(this.loginActivity, result.summary);
                ActivityLoginMain.openMainScreenOf(this.loginActivity);
                return;
            }
            if (result.status == 2) {
                // The application's item list is cleared first so it holds exactly this response's
                // schedules.
                CMApplication.getInstance().clearItems();
                for (CodeInfo codeInfo : result.schedules) {
                    CMApplication.getInstance().addItem(codeInfo);
                }
                // The auto-login checkbox state, the typed id and the typed password are copied
                // into the application before switching screens.
                CMApplication.getInstance().setReady(ActivityLoginMain.getAutoLoginCheck(this.loginActivity).isChecked());
                CMApplication.getInstance().setSearchQuery(ActivityLoginMain.getIdInput(this.loginActivity).editText.getText().toString());
                CMApplication.getInstance().setPendingText(ActivityLoginMain.getPwInput(this.loginActivity).editText.getText().toString());
                ActivityLoginMain.openMainScreenOf(this.loginActivity);
                return;
            }
            if (result.status == 3) {
                // The separator is added only once details is non-empty, so two notices give
                // "first, second" with no leading comma.
                String details = "";
                for (OptionRecord memberInfo : result.notices) {
                    if (!SpanColorizer.isNullOrEmptyString(details)) {
                        details = String.valueOf(details) + ", ";
                    }
                    details = String.valueOf(details) + LocaleTextFormatter.formatThreeParts(memberInfo.code, memberInfo.label, memberInfo.value);
                }
                new MessageDialog(this.loginActivity, this.loginActivity.getString(R.string.title_loginError_yet), String.valueOf(this.loginActivity.getString(R.string.message_loginError_yet)) + "\n\n" + details).show();
                return;
            }
            if (result.status == 6) {
                String details = "";
                for (OptionRecord memberInfo : result.notices) {
                    if (!SpanColorizer.isNullOrEmptyString(details)) {
                        details = String.valueOf(details) + ", ";
                    }
                    details = String.valueOf(details) + LocaleTextFormatter.formatThreeParts(memberInfo.code, memberInfo.label, memberInfo.value);
                }
                new MessageDialog(this.loginActivity, this.loginActivity.getString(R.string.error_inactivatedUser_title), String.valueOf(this.loginActivity.getString(R.string.error_inactivatedUser_message)) + "\n\n" + details).show();
                return;
            }
            // Any status other than 1, 2, 3 or 6 falls through to here.
            AlertToast.showErrorLong(this.loginActivity, result.message);
            return;
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }
        finally {
            // Runs after every branch's return and after a caught exception, so the progress
            // dialog does not stay open after a success callback.
            ActivityLoginMain.getProgressDialog(this.loginActivity).dismiss();
        }
    }

    @Override
    public void onFailure() {
        ActivityLoginMain.getProgressDialog(this.loginActivity).dismiss();
    }

}
