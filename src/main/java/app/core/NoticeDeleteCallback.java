/*
 * Handles the response to deleting a notice. Status 1 shows a success toast, leaves the detail
 * screen and resets the notice's counts in the application. Status -3003 shows the server message
 * and leaves; other statuses only show the message. The loading indicator is hidden on every path,
 * including failure.
 */
package app.core;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

public class NoticeDeleteCallback implements ResultCallback<BaseResponse> {

    final FragmentNoticeDetail fragment;

    public NoticeDeleteCallback(FragmentNoticeDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        try {
            if(result.status == 1) {
                // The success text comes from the fragment's string resources, not from the server
                // message.
                AlertToast.showOk(FragmentNoticeDetail.getMainActivity(fragment), fragment.getString(R.string.Successfully_deleted));
                // Leaves like the -3003 branch, so the deleted notice's row goes from the list too.
                FragmentNoticeDetail.goBack(fragment);
                // The id is read from the fragment's notice after goBack has already been called.
                CMApplication.getInstance().resetCounts(FragmentNoticeDetail.getNotice(fragment).id);
            } else if (result.status == -3003){
                AlertToast.showErrorLong(FragmentNoticeDetail.getMainActivity(fragment),result.message);
                FragmentNoticeDetail.goBack(fragment);
            } else {
                AlertToast.showErrorLong(FragmentNoticeDetail.getMainActivity(fragment),result.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This is in finally, so an exception thrown from goBack or resetCounts still hides
            // the spinner.
            FragmentNoticeDetail.getMainActivity(fragment).hideLoading();
        }
    }

    @Override
    public void onFailure() {
        FragmentNoticeDetail.getMainActivity(fragment).hideLoading();
    }
}
