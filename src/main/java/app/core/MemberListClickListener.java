package app.core;

import android.view.View;

/**
 * A member-list click calls openMemberList on the handler, if one is set.
 */
class MemberListClickListener implements View.OnClickListener {
	final HomeMainAdapter adapter;

	MemberListClickListener(HomeMainAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (null != adapter.actionHandler)
			adapter.actionHandler.openMemberList();
	}

}
