/*
 * Logs each down, up and cancel touch action under the FragmentMypage tag, leaving every other
 * action unlogged.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

public class MypageTouchListener implements View.OnTouchListener {

	final FragmentMypage mypage;

	public MypageTouchListener(FragmentMypage mypage) {
		this.mypage = mypage;

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {
			AppLog.e(FragmentMypage.TAG, "ACTION_UP");
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AppLog.e(FragmentMypage.TAG, "ACTION_DOWN");

		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			AppLog.e(FragmentMypage.TAG, "ACTION_CANCEL");

		}
		// Returning false leaves every event unconsumed, so the view still receives and handles it
		// itself.
		return false;
	}

}
