/*
 * Handles the server reply after a location request is refused. Status 1 shows the refused toast,
 * asks the shared request list to reload and backs out of the screen. Status -3003 does the same
 * reload and exit but shows the server's message. Any other status only toasts the message. Both
 * onSuccess and onFailure end by hiding the loading indicator.
 */
package app.core;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu3_request.FragmentRequest_List;
import vh.frl.checman.fragment.menu3_request.FragmentRequest_LocationApproval;

/**
 * Keeps the location fragment that sent the refusal, so the reply can reach its activity and
 * strings.
 */
public class LocationRefuseCallback implements ResultCallback<BaseResponse> {

    final FragmentRequest_LocationApproval fragment;

    public LocationRefuseCallback(FragmentRequest_LocationApproval fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        try {
            if (result.status == 1) {
                AlertToast.showOk(FragmentRequest_LocationApproval.getMainActivity(fragment),
                        fragment.getString(R.string.Successfully_refused));
                // Reload comes before onBackPressed, so the list is marked for refresh before this
                // screen is popped.
                FragmentRequest_List.getInstance().requestReload();
                FragmentRequest_LocationApproval.getMainActivity(fragment).onBackPressed();
            } else if (result.status == -3003) {
                // Answered elsewhere: the request has left the list, so this screen closes too.
                AlertToast.showErrorLong(FragmentRequest_LocationApproval.getMainActivity(fragment), result.message);
                FragmentRequest_List.getInstance().requestReload();
                FragmentRequest_LocationApproval.getMainActivity(fragment).onBackPressed();
            } else {
                AlertToast.showErrorLong(FragmentRequest_LocationApproval.getMainActivity(fragment),
                        result.message);
            }
        } catch (Exception e) {
            // Exceptions, such as one from a null result, are printed and dropped, and the finally
            // block still hides the loader.
            e.printStackTrace();
        } finally {
            FragmentRequest_LocationApproval.getMainActivity(fragment).hideLoading();
        }
    }

    @Override
    public void onFailure() {
        // A failed call shows no message and only clears the loading indicator.
        FragmentRequest_LocationApproval.getMainActivity(fragment).hideLoading();
    }
}
