/*
 * Watches the approval reason field. After each edit it asks the fragment to re-check the submit
 * button, so the button follows the reason text just as AttendanceToggleListener makes it follow
 * the chosen option.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.fragment.menu3_request.FragmentRequest_AttendanceApproval;

/**
 * Re-evaluates the submit button as the reason is typed.
 */
public class AttendanceTextWatcher implements TextWatcher {
	final FragmentRequest_AttendanceApproval fragment;

	public AttendanceTextWatcher(FragmentRequest_AttendanceApproval fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This runs after deletions too, so clearing the reason also re-checks the button.
		FragmentRequest_AttendanceApproval.updateSubmitButton(fragment);
	}
}
