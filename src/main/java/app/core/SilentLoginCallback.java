package app.core;

class SilentLoginCallback implements ResultCallback<MemberDetailResult> {

	final GroupLoginCallback parent;

	// constructor
	SilentLoginCallback(final GroupLoginCallback parent) {
		this.parent = parent;
	}

	/**
	 * Both methods do nothing, so the fetched profile result is ignored.
	 */
	@Override
	public void onResult(MemberDetailResult result) {
	}

	@Override
	public void onFinish() {
	}
}
