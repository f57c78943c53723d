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
		// The leave button opens the working dialog for finishing (2), the attendance button for
		// starting (1).
		parent.fragment.getMainActivity().showWorkingDialog(2);
	}
}
