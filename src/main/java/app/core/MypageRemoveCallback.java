/*
 * Handles the response to deleting the list item at the position given at construction. On status
 * 1 it removes that item and, if a load-more row now sits at the header index, removes that row
 * too, then redraws. Any other status shows the server message, and progress is hidden on every
 * path.
 */
package app.core;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

/**
 * 항목 삭제 콜백
 * 
 */
public class MypageRemoveCallback implements ResultCallback<BaseResponse> {

	final FragmentMypage fragment;
	private final int position;

	// constructor
	public MypageRemoveCallback(FragmentMypage frag, int pos) {
		fragment = frag;
		position = pos;
	}

	@Override
	public void onSuccess(BaseResponse result) {
		try {
			if (result.status == 1) {
				// remove item
				fragment.getItems().remove(position);

				// 마지막 포지션이 있으면서 기존 아이템에 Loading 이 아직 표시되어 있으면 삭제
				if (fragment.findHeaderIndex() > -1 && fragment.getItems().size() >= fragment.findHeaderIndex() + 1 && fragment.getItems().get(fragment.findHeaderIndex()) instanceof LoadMoreItem) {
					// The size check keeps get() in range: for example, header index 2 needs at
					// least 3 items.
					fragment.getItems().remove(fragment.findHeaderIndex());
				}

				// notify changes
				fragment.getAdapter().notifyDataSetChanged();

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
