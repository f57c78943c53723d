package app.core;

import java.util.Collections;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

/**
 * 마이페이지 리스트 콜백
 * 
 */
public class MypageListCallback implements ResultCallback<CommentListResponse> {

	final FragmentMypage fragment;
	private final int mode;

	// constructor
	public MypageListCallback(FragmentMypage frag, int mode) {
		fragment = frag;
		this.mode = mode;
	}

	/**
	 * Mode 1 appends after a load-more item, mode 2 inserts at the insert position, and mode 3
	 * appends and scrolls to the end.
	 */
	@Override
	public void onSuccess(CommentListResponse result) {
		try {
			if (result.status == 1) {
				// 성공시

				if (mode == 2) {
					// 이전 항목은 역순으로 뒤집어서 삽입 위치에 추가
					Collections.reverse(result.comments);
				}

				// In mode 1 the load-more item is added first, so it ends up above the new
				// entries.
				if (result.comments != null && result.comments.size() > 0 && mode == 1) {
					// 가져온 항목이 있으면 로딩 아이템을 리스트에 추가
					fragment.getItems().add(new LoadMoreItem());
				}

				// Inserting the reversed entries one by one at the same index restores their
				// order. For example, A,B,C reversed to C,B,A and inserted at p end up as A,B,C.
				int insertPos = fragment.findReplyIndex();
				// A null comments list throws here, or earlier in reverse for mode 2. It is only
				// logged and the finally block still runs.
				for (Comment comment : result.comments) {
					if (mode == 2) {
						fragment.getItems().add(insertPos, comment);

					} else {
						// 기존 리스트의 제일 뒤에 추가
						fragment.getItems().add(comment);
					}
				}

				// Mode 3 only moves the selection here; the list is redrawn in the finally block.
				if (result.comments != null && result.comments.size() > 0) {
					// 새로운 아이템 추가후 리스트 갱신

					if (mode == 3) {
						// 스크롤을 마지막 아이템으로 이동
						fragment.getListView().setSelection(fragment.getAdapter().getCount() - 1);
					} else {
						fragment.getAdapter().notifyDataSetChanged();
					}


				} else {
					// 마지막 포지션이 있으면서 기존 아이템에 Loading 이 아직 표시되어 있으면 삭제
					if (fragment.findHeaderIndex() > -1 && fragment.getItems().size() >= fragment.findHeaderIndex() + 1 && fragment.getItems().get(fragment.findHeaderIndex()) instanceof LoadMoreItem) {
						fragment.getItems().remove(fragment.findHeaderIndex());
						fragment.getAdapter().notifyDataSetChanged();
					}
				}



			} else {
				// 에러 처리
				AlertToast.showErrorLong(fragment.getMainActivity(), result.message);
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			fragment.getMainActivity().hideProgress();
			// Runs on every path, including errors and exceptions, right after progress is hidden.
			fragment.getAdapter().notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure() {
		// hide loading indicator
		fragment.getMainActivity().hideProgress();
	}
}
