/*
 * Confirm-dialog listener holding a FragmentMypage; its confirm and cancel callbacks both do
 * nothing.
 */
package app.core;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

public class MypageListener implements ConfirmDialogListener {

	final FragmentMypage mypage;

	public MypageListener(FragmentMypage mypage) {
		this.mypage = mypage;

	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}

}
