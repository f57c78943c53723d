package app.core;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

/**
 * Passes each string result on to FragmentMypage.showResult; an empty result changes nothing.
 */
public class MypageStringCallback2 implements ResultCallback<String> {

	final FragmentMypage mypage;

	public MypageStringCallback2(FragmentMypage mP) {
		mypage = mP;

	}

	@Override
	public void onSuccess(String result) {
		FragmentMypage.showResult(mypage, null, false, result, false, -1, null);
	}

	@Override
	public void onFailure() {
	}
}
