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
		// The picked profile photo's path is saved as the new profile photo.
		fragment.postMessage(result, false, null, false, -1, null);
	}

	@Override
	public void onFailure() {
	}
}
