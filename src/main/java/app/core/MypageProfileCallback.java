/*
 * Passes the list from a status-1 response to the adapter's showVisitors. Other statuses and
 * failures are ignored, and exceptions are only logged.
 */
package app.core;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

/**
 * 마이페이지 어댑터 데이터 콜백
 * 
 */
public class MypageProfileCallback implements ResultCallback<AttendanceList> {

	final FragmentMypage fragment;

	// constructor
	public MypageProfileCallback(FragmentMypage frag) {
		fragment = frag;
	}

	@Override
	public void onSuccess(AttendanceList result) {
		try {
			if (result.status == 1) {
				fragment.getAdapter().showVisitors(result.list);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure() {
	}
}
