package app.core;

import android.view.View;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu1_home.FragmentMypage;

class AttendanceClickListener implements View.OnClickListener {

	final MypageStatusCallback parent;
	/**
	 * State passed in when the button was bound; every click reads its flags.
	 */
	private final PickerState result;

	// constructor
	AttendanceClickListener(final MypageStatusCallback parent, final PickerState result) {
		this.parent = parent;
		this.result = result;
	}


	@Override
	public void onClick(View v) {
		AppLog.e("", "result.hasWorkingTimePolicy:" + result.visible + ",\tresult.possibleStartWorking:" + result.enabled);

		// visible false reports a missing working-time policy and enabled false a duplicate start.
		// The start-work dialog opens only when both are true.
		if (!result.visible) {
			AlertToast.showError(parent.fragment.getMainActivity(), parent.fragment.getString(R.string.error_no_workingTimePolicy));
		} else if (!result.enabled) {
			AlertToast.showError(parent.fragment.getMainActivity(), parent.fragment.getString(R.string.error_startWork_dup));
		} else {
			parent.fragment.getMainActivity().showWorkingDialog(1);
		}
	}
}
