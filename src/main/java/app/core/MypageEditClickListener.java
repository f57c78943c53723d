package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

/**
 * 마이페이지 편집 클릭 리스너
 * 
 */
public class MypageEditClickListener implements View.OnClickListener {

	final FragmentMypage fragment;

	// constructor
	public MypageEditClickListener(FragmentMypage frag) {
		fragment = frag;
	}


	@Override
	public void onClick(View v) {
		// This only opens the photo chooser; nothing is saved by the click itself.
		fragment.onPhotoClick();
	}
}
