/*
 * Callback for the edit-permission request from a member's month view. Loading is hidden first on
 * every path, and an error status shows the server message and leaves the view as it is.
 */
package app.core;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu2_member.FragmentMember_Detail;

/**
 * Result of asking permission to edit a day; the month is reloaded to show the request.
 */
public class MemberDetailActionCallback implements ResultCallback<BaseResponse> {
    final FragmentMember_Detail detail;

    public MemberDetailActionCallback(FragmentMember_Detail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        detail.getMainActivity().hideLoading();
        if (response.status == 1) {
            AlertToast.showOk(detail.getMainActivity(), detail.getString(R.string.Successfully_asked));
            // Passes the date of the month now shown, so the view reloads the same month instead
            // of moving to another.
            detail.moveToMonth(detail.getCurrentMonth().date);
        } else {
            AlertToast.showErrorLong(detail.getMainActivity(), response.message);
        }
    }

    @Override
    public void onFailure() {
        detail.getMainActivity().hideLoading();
    }
}
