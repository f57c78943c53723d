package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

class LeaveClickListener implements View.OnClickListener {

	final MypageStatusCallback parent;

	// constructor
	LeaveClickListener(final MypageStatusCallback parent) {
		this.parent = parent;
	}


	@Override
	public void onClick(View v) {
		// The leave button records status 2, while the attendance button records 1.
		FragmentMypage.getActivity(parent.fragment).recordStatus(2);
	}
}
