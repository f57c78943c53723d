package app.core;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

/**
 * 마이페이지 서버 요청 콜백
 * 
 */
public class MypageStringCallback implements ResultCallback<String> {

	final FragmentMypage fragment;

	// constructor
	public MypageStringCallback(FragmentMypage frag) {
		fragment = frag;
	}

	@Override
	public void onSuccess(String result) {
		// The string result goes straight to reloadMypage, and onFinish does nothing.
		FragmentMypage.reloadMypage(fragment, result, false, null, false, -1, null);
	}

	@Override
	public void onFailure() {
	}
}
