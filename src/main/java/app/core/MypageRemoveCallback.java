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
			// position must still point to the same item as when the request was sent. An
			// out-of-range index throws, is logged, and nothing is redrawn.
			if (result.status == 1) {
				// remove item
				FragmentMypage.getItems(fragment).remove(position);

				// 마지막 포지션이 있으면서 기존 아이템에 Loading 이 아직 표시되어 있으면 삭제
				if (FragmentMypage.getPendingPosition(fragment) > -1 && FragmentMypage.getItems(fragment).size() >= FragmentMypage.getPendingPosition(fragment) + 1 && FragmentMypage.getItems(fragment).get(FragmentMypage.getPendingPosition(fragment)) instanceof LoadMoreItem) {
					// This check runs on the already shortened list, so the pending position is
					// compared against indexes after the removal.
					FragmentMypage.getItems(fragment).remove(FragmentMypage.getPendingPosition(fragment));
				}

				// notify changes
				FragmentMypage.getAdapter(fragment).notifyDataSetChanged();

			} else {
				AlertToast.showErrorLong(FragmentMypage.getActivity(fragment), result.message);
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			FragmentMypage.getActivity(fragment).hideProgress();
		}
	}

	@Override
	public void onFailure() {
		// hide loading indicator
		FragmentMypage.getActivity(fragment).hideProgress();
	}
}
