package app.core;

import android.view.View;

/**
 * Opens a visitor's home by passing the visitor's count field to showMemberProfile.
 */
class VisitorClickListener implements View.OnClickListener {
	final HomeMainAdapter adapter;
	private final NamedCount notice;

	VisitorClickListener(HomeMainAdapter adapter,NamedCount notice) {
		this.adapter = adapter;
		this.notice = notice;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.showMemberProfile(notice.count);
	}

}
