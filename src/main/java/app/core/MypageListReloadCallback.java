/*
 * Sets the header's place name from a status-1 state response through AttendMessages and redraws
 * the adapter. Any other status, a failure or an exception leaves the screen as it was, and
 * exceptions are only logged.
 */
package app.core;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

/**
 * 마이페이지 상태 메시지 콜백
 * 
 */
public class MypageListReloadCallback implements ResultCallback<HomeStateResponse> {

	final FragmentMypage fragment;

	// constructor
	public MypageListReloadCallback(FragmentMypage frag) {
		fragment = frag;
	}

	@Override
	public void onSuccess(HomeStateResponse result) {
		try {
			if (result.status == 1) {
				fragment.getHeaderInfo().placeName = AttendMessages.getStateMessage(fragment.getMainActivity(), result);
				fragment.getAdapter().notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure() {
	}
}
