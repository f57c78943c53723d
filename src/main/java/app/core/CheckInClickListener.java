/*
 * Click listener that the status callback sets on the header's left check-in button. A click calls
 * the main activity's openLocationMode2.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

class CheckInClickListener implements View.OnClickListener {

	final MypageStatusCallback parent;

	// constructor
	CheckInClickListener(final MypageStatusCallback parent) {
		this.parent = parent;
	}


	@Override
	public void onClick(View v) {
		parent.fragment.getMainActivity().openLocationMode2();
	}
}
