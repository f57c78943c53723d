/*
 * After a successful request, this empties the reply field and reloads the comment list. Any other
 * status shows the server message, and progress is hidden in every case.
 */
package app.core;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

/**
 * 입력란을 비우고 리스트를 다시 불러오는 콜백
 * 
 */
public class MypageClearCallback implements ResultCallback<BaseResponse> {

	final FragmentMypage fragment;

	// constructor
	public MypageClearCallback(FragmentMypage frag) {
		fragment = frag;
	}

	@Override
	public void onSuccess(BaseResponse result) {
		try {
			if (result.status == 1) {
				fragment.getReplyEditText().setText("");

				// Example: header index 0 and a list size of 1 mean nothing follows the header, so
				// mode 1 loads the list. Any longer list uses mode 3.
				if (fragment.getItems().size() == fragment.findHeaderIndex() + 1) {
					fragment.loadItems(1);
				} else {
					fragment.loadItems(3);
				}
			} else {
				AlertToast.showErrorLong(fragment.getMainActivity(), result.message);
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			fragment.getMainActivity().hideProgress();
		}
	}

	@Override
	public void onFailure() {
		// hide loading indicator
		fragment.getMainActivity().hideProgress();
	}
}
