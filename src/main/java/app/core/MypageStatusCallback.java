/*
 * Applies the attendance state to the My Page header. It labels the place from the last check-in,
 * chooses the right button and its listener from the selected state, and always sets the left
 * check-in button. The listeners it builds keep this callback to reach the fragment.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu1_home.FragmentMypage;

/**
 * 마이페이지 출근상태 콜백
 * 
 */
public class MypageStatusCallback implements ResultCallback<PickerState>{

	final FragmentMypage fragment;

	// constructor
	public MypageStatusCallback(FragmentMypage frag) {
		fragment = frag;
	}

	@Override
	public void onSuccess(PickerState result) {
		// The adapter is redrawn only when there is a last check-in with a title or an address.
		if (result.settings != null) {
			if (!SpanColorizer.isNullOrEmptyString(result.settings.label) || !SpanColorizer.isNullOrEmptyString(result.settings.hint)) {
				// A height of 1 picks the working label, and any other value picks the visiting
				// label.
				if (result.settings.height == 1) {
					fragment.getHeaderInfo().placeName = fragment.getString(R.string.working_somewhere);
				} else {
					fragment.getHeaderInfo().placeName = fragment.getString(R.string.visiting_somewhere);
				}

				fragment.getAdapter().notifyDataSetChanged();
			}
		}

		// Selected 1 or 2 gives the blue attendance button, and 3 gives the red leave button. Any
		// other value leaves the right button as it was. For 2 the notice is posted to show after
		// 1500 ms unless it is already visible, and for 1 and 3 it is hidden.
		if (result.selected == 1 || result.selected == 2) {
			if (result.selected == 2) {
				if (fragment.getAttendanceNotice().getVisibility() != View.VISIBLE) {
					fragment.getView().postDelayed(fragment.getRunnable(), 1500);
				}
			} else {
				fragment.getAttendanceNotice().setVisibility(View.GONE);
			}

			fragment.getHeaderButtonGroup().rightButton.setTextBlue(fragment.getString(R.string.button_attendance), new AttendanceClickListener(MypageStatusCallback.this, result));

		} else if (result.selected == 3) {
			fragment.getAttendanceNotice().setVisibility(View.GONE);
			fragment.getHeaderButtonGroup().rightButton.setTextRed(fragment.getString(R.string.button_leave), new LeaveClickListener(MypageStatusCallback.this));
		}

		fragment.getHeaderButtonGroup().leftButton.setTextBlue(fragment.getString(R.string.button_checkIn), new CheckInClickListener(MypageStatusCallback.this));
	}

	@Override
	public void onFailure() {
	}
}
