/*
 * Click listener for the My Page back button. It passes the click to the activity's onBackPressed,
 * so it acts like the system back key.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

/**
 * 마이페이지 백키 클릭 리스너
 * 
 */
public class MypageBackClickListener implements View.OnClickListener {

	final FragmentMypage fragment;
	
	// constructor
	public MypageBackClickListener(FragmentMypage frag) {
		fragment = frag;
	}
	
	
	@Override
	public void onClick(View v) {
		fragment.getMainActivity().onBackPressed();
	}
}
