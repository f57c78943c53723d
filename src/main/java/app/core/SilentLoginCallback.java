/*
 * A callback whose success and failure handlers are both empty, so the response it receives is
 * discarded.
 */
package app.core;

class SilentLoginCallback implements ResultCallback<AttendPolicyResponse> {

	final GroupLoginCallback parent;

	// constructor
	SilentLoginCallback(final GroupLoginCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(AttendPolicyResponse result) {
	}

	@Override
	public void onFailure() {
	}
}
