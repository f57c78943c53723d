package app.core;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

/**
 * Saves each picked background photo's path as the new home background.
 */
public class MypageStringCallback2 implements ResultCallback<String> {

	final FragmentMypage mypage;

	public MypageStringCallback2(FragmentMypage mP) {
		mypage = mP;

	}

	@Override
	public void onSuccess(String result) {
		mypage.postMessage(null, false, result, false, -1, null);
	}

	@Override
	public void onFailure() {
	}
}
